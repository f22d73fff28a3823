/*
 * Provides a RecyclerView holder with a typed view lookup and two class-wide instance counters.
 */
package com.sq.yipincar.adapter;

import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class MainViewHolder extends RecyclerView.ViewHolder {

    // Counters shared by all holders: live instances and total created
    public static volatile int existing = 0;
    public static int createdTimes = 0;

    public MainViewHolder(View itemView) {
        super(itemView);
        // Both counters change under the class lock, so concurrent construction and finalization
        // do not lose updates.
        synchronized (MainViewHolder.class) {
            createdTimes++;
            existing ++;
        }
    }

    public  <T extends View> T getView( @IdRes int id){
        // The cast is unchecked, so a wrong T fails with ClassCastException at the caller; a
        // missing id returns null.
        return (T) itemView.findViewById(id);
    }


    @Override
    protected void finalize() throws Throwable {
        synchronized (MainViewHolder.class) {
            existing --;
        }
        super.finalize();
    }
}
