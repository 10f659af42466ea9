/*
 * Common base for the app's screens. It computes grid cell sizes from the stored display width,
 * keeps at most one alert dialog, and on pause dismisses that dialog and clears all pending work
 * on the subclass's handler. Subclasses assign handler themselves; while it stays null,
 * postHideTask and the pause cleanup skip it. The destroyed flag, set in onDestroy, stops
 * showAlertDialog from opening dialogs on a finished screen.
 */
package com.lemon.app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;

import com.a.a.b_2;
import com.lemon.activereport.Prefs;
import com.lemon.activereport.SessionInfo;

public class BaseAct extends Activity {

    /**
     * Item的缩略图尺寸
     */
    protected int itemWidth;
    protected int itemHeight;
    /**
     * 屏幕宽度
     */
    private int screenWidth;
    /**
     * 屏幕宽度的一半
     */
    private int halfWidth;
    /**
     * Whether the network-busy dialog is showing
     */
    protected boolean busyDialogShown = false;

    protected Handler handler;

    /**
     * 是否记录本页面的启动流数,默认为记录
     */
    private boolean statsEnabled = true;
    /**
     * 是否已销毁
     */
    private boolean destroyed = false;

    private AlertDialog dialog;

    /**
     * 显示模态对话框
     */
    public final AlertDialog showAlertDialog(String title, String message,
            String okText, boolean cancelEnabled) {
        // do/while(false) serves as a block that break can leave. Leaving early, when the window
        // lacks focus or the screen is destroyed, returns the dialog already held, which may be
        // null.
        do {
            if (!hasWindowFocus() || destroyed) {
                break;
            }
            if (dialog != null && dialog.isShowing()) {
                // While the busy dialog is showing, it is kept and null is returned.
                if (busyDialogShown) {
                    return null;
                }
                // Any other showing dialog is replaced by the new one.
                dialog.dismiss();
            }

           
            busyDialogShown = false;
            dialog = new AlertDialog.Builder(this).setIcon(
                    android.R.drawable.ic_dialog_alert).setTitle(title)
                    .setMessage(message).setCancelable(cancelEnabled).setPositiveButton(okText,
                            new DialogDismissListener(this, false)).show();
        } while (false);

        return dialog;
    }

    private Runnable hideTask = new BusyDialogRunnable(this);

    /**
     * Runs hideTask on handler's thread; does nothing until a subclass has set handler.
     */
    public final void postHideTask() {
        if (handler != null) {
            handler.post(hideTask);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        destroyed = false;

        SessionInfo displayInfo = Prefs.getInstance().getDisplayConfig();
        screenWidth = displayInfo.displayWidth;
        // Cell size derived from the display width: width is half minus 20 and height is 1.5 times
        // width. For example, 720 gives 340 by 510.
        itemWidth = screenWidth / 2 - 20;
        itemHeight = itemWidth * 3 / 2;
        halfWidth = displayInfo.displayWidth / 2;
    }

    @Override
    protected void onDestroy() {
        // Set before super.onDestroy, so showAlertDialog refuses new dialogs from here on.
        destroyed = true;
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (statsEnabled) {
            b_2.a(this);
        }

        // Avoid window leak in case that the Activity is destroyed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        if (handler != null) {
            // A null token removes every pending callback and message, so nothing posted earlier
            // runs while the screen is paused.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (statsEnabled) {
            b_2.b(this);
        }
    }

}
