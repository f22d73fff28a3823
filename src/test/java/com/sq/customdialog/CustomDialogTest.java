/*
 * Shows the waiting dialog on a bare Robolectric activity and checks that it is showing with the
 * given text in its tvTip view. It then checks that hiding the dialog closes it.
 */
package com.sq.customdialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomDialogTest {

    @Test
    public void waitingDialogShowsItsTextAndHides() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        CustomDialog dialog = new CustomDialog(activity);

        dialog.showWaitingDialog("加载中...");

        assertTrue(dialog.isShowing());
        TextView tip = dialog.findViewById(R.id.tvTip);
        assertEquals("加载中...", tip.getText().toString());

        dialog.hideWaitingDialog();

        assertFalse(dialog.isShowing());
    }
}
