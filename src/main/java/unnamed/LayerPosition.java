/*
 * Gson-mapped record of a layer moving from one position to another, with a status and an optional
 * nested list of further moves. All four fields carry @Expose and snake_case JSON names, so a Gson
 * built to require @Expose still reads and writes each of them. Instances can also be
 * Java-serialized or cloned.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class LayerPosition implements Serializable, Cloneable {
    @Expose
    @SerializedName("from_position")
    private Integer fromPosition;
    @Expose
    @SerializedName("layer_position_list")
    private ArrayList<LayerPosition> layerPositionList;
    @Expose
    @SerializedName("status")
    private Integer status;
    @Expose
    @SerializedName("to_position")
    private Integer toPosition;

    public LayerPosition() {
    }

    public LayerPosition(Integer fromPosition2, Integer toPosition2) {
        this.fromPosition = fromPosition2;
        this.toPosition = toPosition2;
    }

    public Integer getFromPosition() {
        return this.fromPosition;
    }

    public ArrayList<LayerPosition> getLayerPositionList() {
        return this.layerPositionList;
    }

    public Integer getStatus() {
        return this.status;
    }

    public Integer getToPosition() {
        return this.toPosition;
    }

    /**
     * Copies only the from and to positions; status and the nested list keep their current values,
     * and a null argument throws NullPointerException.
     */
    public void setAllValues(LayerPosition layerPosition) {
        setFromPosition(layerPosition.getFromPosition());
        setToPosition(layerPosition.getToPosition());
    }

    public void setFromPosition(Integer fromPosition2) {
        this.fromPosition = fromPosition2;
    }

    public void setLayerPositionList(ArrayList<LayerPosition> layerPositionList2) {
        this.layerPositionList = layerPositionList2;
    }

    public void setStatus(Integer status2) {
        this.status = status2;
    }

    public void setToPosition(Integer toPosition2) {
        this.toPosition = toPosition2;
    }

    @Override
    public String toString() {
        // The label reads LayerJson, not the class name, and the nested list prints through
        // ArrayList.toString, which recurses into each child.
        return "LayerJson{fromPosition=" + this.fromPosition + ", toPosition=" + this.toPosition + ", status=" + this.status + ", layerPositionList=" + this.layerPositionList + '}';
    }

    @Override
    public LayerPosition clone() throws CloneNotSupportedException {
        // Object.clone already copies every field shallowly, and the setters below assign the same
        // references again, so the clone shares the nested list with this object.
        LayerPosition clonedPosition = (LayerPosition) super.clone();
        clonedPosition.setFromPosition(this.fromPosition);
        clonedPosition.setToPosition(this.toPosition);
        clonedPosition.setStatus(this.status);
        clonedPosition.setLayerPositionList(this.layerPositionList);
        return clonedPosition;
    }
}
