/*
 * Handles item clicks in a multi-choice dialog list. On each tap it copies the list view's checked
 * state for that position into the dialog params' checkedStates array, if the array exists. It
 * then reports the position and its new state to the params' multi-choice listener, passing the
 * controller's dialogInterface.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertController$RecycleListView;

public final class CheckableItemClickListener2 implements AdapterView.OnItemClickListener {
    public final DialogParams dialog;
    public final DialogController listener;
    public final AlertController$RecycleListView listView;

    public CheckableItemClickListener2(DialogParams dialogParams, AlertController$RecycleListView alertController$RecycleListView, DialogController dialogController) {
        this.dialog = dialogParams;
        this.listView = alertController$RecycleListView;
        this.listener = dialogController;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        boolean[] zArr = this.dialog.checkedStates;
        AlertController$RecycleListView alertController$RecycleListView = this.listView;
        // The array must cover every list position; when it is null, only the callback runs.
        if (zArr != null) {
            zArr[i] = alertController$RecycleListView.isItemChecked(i);
        }
        this.dialog.onMultiChoiceClickListener.onClick(this.listener.dialogInterface, i, alertController$RecycleListView.isItemChecked(i));
    }
}
