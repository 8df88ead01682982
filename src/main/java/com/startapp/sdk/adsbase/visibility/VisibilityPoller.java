package com.startapp.sdk.adsbase.visibility;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

/**
 * Polls the visibility of the given view every 100 ms and reports it to the listener.
 * Polling continues for as long as the listener returns true.
 */
public final class VisibilityPoller {
    
    @NonNull
    private final WeakReference<View> view;
    
    private final int minVisibility;
    
    @NonNull
    private final Handler handler;
    
    public VisibilityPoller(@NonNull View view, int minVisibility, @NonNull VisibilityListener listener) {
        // Bound to the main looper, so every listener callback runs on the UI thread regardless of
        // the constructing thread.
        this.handler = new Handler(Looper.getMainLooper());

        this.view = new WeakReference<>(view);

        this.minVisibility = minVisibility;

        /* First check after 100 ms, then repeat every 100 ms while the listener asks for more */
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The view is held weakly, so after it is collected get() returns null and
                // VisibilityChecker receives null; polling still continues while the listener
                // returns true.
                if (listener.onUpdate(VisibilityChecker.isVisible(VisibilityPoller.this.view.get(), minVisibility))) {
                    handler.postDelayed(this, 100);
                }
            }
        }, 100);
    }
    
    public void cancel() {
        // A null token removes every pending callback on this handler, which is private to this
        // poller, so it stops the loop even between reposts.
        handler.removeCallbacksAndMessages(null);
    }
    
    public interface VisibilityListener {
        boolean onUpdate(boolean isViewVisible);
    }
    
}
