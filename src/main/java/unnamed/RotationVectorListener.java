/*
 * Turns rotation vector sensor events into a 4x4 rotation matrix for two FloatArrayTransform
 * receivers, along with the current roll. Each event builds a matrix from the vector and remaps it
 * for the display rotation. It then remaps with axes 1 and 131 to read the orientation, rotates
 * the display-remapped matrix 90 degrees about X, and multiplies it by a reference matrix filled
 * once from the first event. rotationMatrix and remappedMatrix are reused as scratch buffers, so
 * the order of copies matters.
 */
package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.Matrix;
import android.view.Display;

public final class RotationVectorListener implements SensorEventListener {
    public final Display display;
    public final FloatArrayTransform[] listeners;
    /**
     * Azimuth, pitch and roll in radians from SensorManager.getOrientation; only roll is passed
     * on.
     */
    public final float[] orientation = new float[3];
    public final float[] referenceMatrix = new float[16];
    public final float[] remappedMatrix = new float[16];
    public final float[] rotationMatrix = new float[16];
    /**
     * False until the first event fills referenceMatrix; every later event reuses that reference.
     */
    public boolean rotationInitialized;

    public RotationVectorListener(Display display, FloatArrayTransform... listeners) {
        this.display = display;
        this.listeners = listeners;
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int i) {
    }

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        SensorManager.getRotationMatrixFromVector(this.rotationMatrix, sensorEvent.values);
        int rotation = this.display.getRotation();
        // Axis constants: 1 = X, 2 = Y, 129 = -X, 130 = -Y, 131 = -Z
        if (rotation != 0) {
            int axisX;
            int axisY;
            if (rotation == 1) {
                axisX = 2;
                axisY = 129;
            } else if (rotation == 2) {
                axisX = 129;
                axisY = 130;
            } else if (rotation == 3) {
                axisX = 130;
                axisY = 1;
            } else {
                throw new IllegalStateException();
            }
            float[] remapped = this.remappedMatrix;
            // remapCoordinateSystem needs separate input and output arrays, so the matrix is
            // copied aside and then remapped back into rotationMatrix.
            System.arraycopy(this.rotationMatrix, 0, remapped, 0, remapped.length);
            SensorManager.remapCoordinateSystem(this.remappedMatrix, axisX, axisY, this.rotationMatrix);
        }
        SensorManager.remapCoordinateSystem(this.rotationMatrix, 1, 131, this.remappedMatrix);
        SensorManager.getOrientation(this.remappedMatrix, this.orientation);
        float roll = this.orientation[2];
        // This rotates rotationMatrix, which still holds the display-remapped matrix, not the one
        // getOrientation just read.
        Matrix.rotateM(this.rotationMatrix, 0, 90.0f, 1.0f, 0.0f, 0.0f);
        if (!this.rotationInitialized) {
            FlowStateHolder.buildRotationMatrix(this.referenceMatrix, this.rotationMatrix);
            this.rotationInitialized = true;
        }
        float[] remapped = this.remappedMatrix;
        // Copied aside again because multiplyMM's result must not share storage with its operands.
        System.arraycopy(this.rotationMatrix, 0, remapped, 0, remapped.length);
        Matrix.multiplyMM(this.rotationMatrix, 0, this.remappedMatrix, 0, this.referenceMatrix, 0);
        // Only the first two receivers are updated, so the constructor must be given at least two.
        for (int i = 0; i < 2; i++) {
            this.listeners[i].transform(this.rotationMatrix, roll);
        }
    }
}
