/*
 * Turns a GestureDetector's tap verdict into item clicks on a RecyclerView, watching touches
 * without ever taking them from the list.
 */
package com.syrorex.know.it.all.helper;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Calls onItemClick with the row under a tap and its adapter position. A drag or a long press is
 * no tap, and a tap on no row calls nothing.
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    OnItemClickListener listener;
    GestureDetector gestureDetector;

    public RecyclerItemClickListener(Context context, OnItemClickListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Only the up of a tap reports true; every other callback keeps its default false,
                // so downs, scrolls and flings pass by unnoticed.
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Every event goes to the detector, so that it sees the moves that make a drag; the row is
        // looked up only for a tap.
        if (gestureDetector.onTouchEvent(e)) {
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            if (child != null) {
                // The position is RecyclerView.NO_POSITION when the row is not bound to an adapter
                // item, and it is passed on unchanged.
                listener.onItemClick(child, rv.getChildAdapterPosition(child));
            }
        }
        // False leaves every gesture, scrolling included, to the list, and it is also why
        // onTouchEvent below is never called.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
