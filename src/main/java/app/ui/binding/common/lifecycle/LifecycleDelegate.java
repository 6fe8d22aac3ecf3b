package app.ui.binding.common.lifecycle;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The object a Task hands its lifecycle calls to once it exists.
 */
public interface LifecycleDelegate {

    void onAttach();

    void onCreate(Activity activity, Bundle options, Bundle savedInstanceState);

    View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    void onStart();

    void onResume();

    void onSaveState(Bundle outState);

    void onStop();

    void onDetach();

    void onDestroy();

    /** Restores the state saved in the bundle. */
    void onDestroy(Bundle savedState);

    void onLowMemory();
}
