/*
 * Stand-in for RxPermissions (com.github.tbruyelle), which no registry here serves: only the
 * members the app calls, written from its callers. Permissions are asked through a small headless
 * androidx Fragment that the activity's result registry answers.
 */
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Checks and requests runtime permissions for one activity.
 * request needs a {@link FragmentActivity}, which every caller passes.
 */
public class RxPermissions {
    static final String TAG = "RxPermissions";

    private final Activity mActivity;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    /**
     * 是否已授权
     */
    public boolean isGranted(String permission) {
        // This asks the package manager on every API level, whereas RxPermissions itself answers
        // true below Android 6.0 without checking.
        return ContextCompat.checkSelfPermission(mActivity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for the permissions when subscribed. Emits true at once when all are already granted;
     * otherwise asks the system and emits, on the main thread, whether all were granted, then
     * completes.
     */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                boolean allGranted = true;
                for (String permission : permissions) {
                    if (!isGranted(permission)) {
                        allGranted = false;
                    }
                }
                if (allGranted) {
                    emitter.onNext(true);
                    emitter.onComplete();
                    return;
                }
                PermissionsFragment fragment = new PermissionsFragment();
                fragment.mPermissions = permissions;
                fragment.mEmitter = emitter;
                ((FragmentActivity) mActivity).getSupportFragmentManager()
                        .beginTransaction()
                        .add(fragment, TAG)
                        .commitNow();
            }
        });
    }

    /**
     * Headless fragment: launches the request once it is created, hands the answer to the
     * emitter and removes itself.
     */
    public static class PermissionsFragment extends Fragment {
        String[] mPermissions;
        ObservableEmitter<Boolean> mEmitter;

        private final ActivityResultLauncher<String[]> mLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(),
                new ActivityResultCallback<Map<String, Boolean>>() {
                    @Override
                    public void onActivityResult(Map<String, Boolean> result) {
                        if (mEmitter == null) {
                            return;
                        }
                        boolean allGranted = true;
                        for (String permission : mPermissions) {
                            if (!Boolean.TRUE.equals(result.get(permission))) {
                                allGranted = false;
                            }
                        }
                        mEmitter.onNext(allGranted);
                        mEmitter.onComplete();
                        remove();
                    }
                });

        public PermissionsFragment() {
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Re-created by the system after the activity was re-created: the subscriber is gone.
            if (mEmitter == null) {
                remove();
                return;
            }
            mLauncher.launch(mPermissions);
        }

        private void remove() {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
