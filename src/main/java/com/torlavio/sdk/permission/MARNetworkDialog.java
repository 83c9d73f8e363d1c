/*
 * Builds and shows the no-network dialog at once, on the given context. Each button calls back
 * through the listener, which decides what exit and retry mean.
 */
package com.torlavio.sdk.permission;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/** Tells that there is no network; Retry closes it, Exit leaves the game. */
public class MARNetworkDialog {

    /**
     * With cancelable false, back presses and outside touches can't close it, so the player must
     * pick a button.
     */
    public static void showDialog(Context context, boolean cancelable, final INetworkListener listener) {
        new AlertDialog.Builder(context)
                .setMessage("No network connection. Please check your network and try again.")
                .setCancelable(cancelable)
                .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        listener.retry();
                    }
                })
                .setNegativeButton("Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.exit();
                    }
                })
                .show();
    }
}
