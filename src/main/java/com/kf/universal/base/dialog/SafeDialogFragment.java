/*
 * Posts every show and dismiss to the main looper. Each call first clears the queue, so only the
 * most recent request runs. A show is skipped if the manager has already saved its state. An
 * existing dialog under the same tag is replaced.
 */
package com.kf.universal.base.dialog;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * DialogFragment 的安全封装.
 * 显示和关闭都通过 post(runnable) 在主线程执行.
 */
public class SafeDialogFragment extends DialogFragment {

    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void show(final FragmentManager manager, String tag) {
        if (TextUtils.isEmpty(tag)){
            tag = "dialog";
        }
        final String finalTag = tag;
        // Clearing all queued callbacks cancels any pending show or dismiss, so the last call
        // wins.
        handler.removeCallbacksAndMessages(null);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!manager.isStateSaved()) {
                    Fragment fragment = manager.findFragmentByTag(finalTag);
                    // If this instance is already registered under the tag, nothing is added.
                    // Otherwise a different dialog with the tag is closed first so two do not
                    // stack.
                    if (fragment != SafeDialogFragment.this) {
                        if (fragment != null && (fragment instanceof DialogFragment)) {
                            ((DialogFragment) fragment).dismissAllowingStateLoss();
                        }
                        FragmentTransaction ft = manager.beginTransaction();
                        ft.add(SafeDialogFragment.this, finalTag);
                        ft.commitAllowingStateLoss();
                    }
                }
            }
        });
    }

    @Override
    public void dismissAllowingStateLoss() {
        handler.removeCallbacksAndMessages(null);
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Exceptions from the real dismiss, for example when the fragment is not yet
                // added, are swallowed.
                try {
                    SafeDialogFragment.super.dismissAllowingStateLoss();
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public void dismiss() {
        // Routes the plain dismiss through the posted, state-loss-tolerant path too.
        dismissAllowingStateLoss();
    }
}
