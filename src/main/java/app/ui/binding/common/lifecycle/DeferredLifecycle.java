/*
 * Defers lifecycle calls until a delegate exists, then forwards them to it. Stages such as attach,
 * create, create-view, restore and detach go through enqueueOrRun, which runs them on the delegate
 * if it is set. Otherwise it queues them, merges their saved state into savedState, and asks the
 * host for a delegate through bindHost. Start, resume, stop and destroy do not queue; with no
 * delegate they trim the queue by type instead. When a view is needed before a delegate exists,
 * addFallbackContent fills it with a message and an optional button.
 */
package app.ui.binding.common.lifecycle;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.cert.rpc.GmsIntentHelper;
import app.ui.binding.ArgsBinder;
import app.ui.binding.common.base.annotation.PublicApi;
import app.ui.binding.common.base.internal.ResourceRegistry;

import java.util.LinkedList;

@PublicApi
public abstract class DeferredLifecycle<T extends LifecycleDelegate> {

    /**
     * Null until setDelegate assigns it; every lifecycle method branches on this being null.
     */
    public T delegate;

    /**
     * Created on the first queued call, so it stays null if a delegate was present before any
     * queuing.
     */
    public LinkedList<QueuedCall> pendingActions;

    /**
     * Holds every saved-state bundle received while no delegate existed, merged key by key so
     * later bundles overwrite earlier ones.
     */
    public Bundle savedState;

    /**
     * The same listener instance is handed to bindHost on every request.
     */
    public final OnDelegateCreatedListener<T> hostCallback = new TaskDelegateListener(this);

    @PublicApi
    public DeferredLifecycle() {}

    @PublicApi
    public abstract void bindHost(OnDelegateCreatedListener<T> callback);

    @PublicApi
    public T getDelegate() {
        return delegate;
    }

    @PublicApi
    public void showFallback(FrameLayout layout) {
        addFallbackContent(layout);
    }

    @PublicApi
    public void onAttach() {
        enqueueOrRun(null /* savedInstanceState */, new AttachCall(this));
    }

    @PublicApi
    public void onCreate(Activity activity, Bundle options,
                            Bundle savedInstanceState) {
        // The saved-state bundle is passed separately so it is kept in savedState even when the
        // call is only queued.
        enqueueOrRun(savedInstanceState, new CreateCall(this, activity, options,
                savedInstanceState));
    }

    @PublicApi
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
        FrameLayout layout = new FrameLayout(inflater.getContext());
        // The new layout goes to the queued call, so a delegate that arrives later can still fill
        // the view that is returned here.
        enqueueOrRun(savedInstanceState, new CreateViewCall(this, layout, inflater, container,
                savedInstanceState));

        // Without a delegate, show the fallback content in the layout
        if (delegate == null) {
            // Checked after enqueueOrRun because that call has just requested the delegate through
            // bindHost; if it is still absent, the returned layout shows the fallback.
            showFallback(layout);
        }
        return layout;
    }

    @PublicApi
    public void onRestoreState(Bundle savedInstanceState) {
        enqueueOrRun(savedInstanceState, new ArgsBinder(this, savedInstanceState));
    }

    @PublicApi
    public void onStart() {
        if (delegate == null) {
            // Without a delegate, drop queued actions of this stage and later.
            removePendingFrom(4);
        } else {
            delegate.onStart();
        }
    }

    @PublicApi
    public void onResume() {
        if (delegate == null) {
            // Without a delegate, drop queued actions of this stage and later.
            removePendingFrom(5);
        } else {
            delegate.onResume();
        }
    }

    @PublicApi
    public void onSaveState(Bundle outState) {
        if (delegate == null) {
            // Without a delegate, the merged state from earlier calls is written back, so state
            // received before the delegate arrived is carried into the next save.
            if (savedState != null) {
                outState.putAll(savedState);
            }
        } else {
            delegate.onSaveState(outState);
        }
    }

    @PublicApi
    public void onStop() {
        if (delegate == null) {
            // Without a delegate, drop queued actions of this stage and later.
            removePendingFrom(4);
        } else {
            delegate.onStop();
        }
    }

    @PublicApi
    public void onDetach() {
        enqueueOrRun(null /* savedInstanceState */, new DetachCall(this));
    }

    @PublicApi
    public void onDestroy() {
        if (delegate == null) {
            // Without a delegate, drop the queued creation calls and all that follow them.
            removePendingFrom(1);
        } else {
            delegate.onDestroy();
        }
    }

    @PublicApi
    public void onLowMemory() {
        if (delegate != null) {
            delegate.onLowMemory();
        }
    }

    private void enqueueOrRun(Bundle savedInstanceState, QueuedCall action) {
        if (delegate == null) {
            if (pendingActions == null) {
                pendingActions = new LinkedList<>();
            }
            pendingActions.add(action);
            if (savedInstanceState != null) {
                if (savedState != null) {
                    savedState.putAll(savedInstanceState);
                } else {
                    // The first bundle is cloned rather than kept, so later putAll calls change
                    // this copy and not the caller's bundle.
                    savedState = (Bundle) savedInstanceState.clone();
                }
            }
            // Request the delegate from the host
            bindHost(hostCallback);
        } else {
            // With a delegate present, nothing is queued and the call runs at once.
            action.bind(delegate);
        }
    }

    // Static accessors for the fields
    public static Bundle clearSavedState(DeferredLifecycle task, Bundle bundle) {
        task.savedState = null;
        return null;
    }

    public static LifecycleDelegate setDelegate(DeferredLifecycle task, LifecycleDelegate delegate) {
        task.delegate = delegate;
        return delegate;
    }

    public static LifecycleDelegate delegateOf(DeferredLifecycle task) {
        return task.delegate;
    }

    public static LinkedList pendingActionsOf(DeferredLifecycle task) {
        return task.pendingActions;
    }

    /**
     * Trims from the tail only, stopping at the first entry whose type is below the cutoff. For
     * example, with queued types 1, 2, 4, 5 and a cutoff of 4, the 5 and the 4 are removed and the
     * loop stops at 2.
     */
    private void removePendingFrom(int from) {
        while (!pendingActions.isEmpty()) {
            int last = pendingActions.getLast().getType();
            if (last >= from) {
                pendingActions.removeLast();
            } else {
                break;
            }
        }
    }

    @PublicApi
    public static void addFallbackContent(FrameLayout layout) {
        GmsIntentHelper instance = GmsIntentHelper.getInstance();

        Context context = layout.getContext();
        // This code selects both the message and the button label, and it is also passed when
        // building the intent.
        int failureType = instance.getVersionForGcore(context);

        String message = ResourceRegistry.getMessage(context, failureType);
        String buttonText = ResourceRegistry.getButtonLabel(context, failureType);

        // Initialize the wrapping LinearLayout and add it to our FrameLayout
        LinearLayout contentLayout = new LinearLayout(layout.getContext());
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setLayoutParams(new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
        layout.addView(contentLayout);

        // Add the TextView, add to the LinearLayout
        TextView textView = new TextView(layout.getContext());
        textView.setLayoutParams(new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
        textView.setText(message);
        contentLayout.addView(textView);

        Intent playStoreIntent = instance.createIntentForCode(context, failureType, null);
        // When no intent exists for this code, only the message text is shown.
        if (playStoreIntent != null) {
            // Only add a button when there is an intent to launch.
            Button button = new Button(context);
            // A fixed platform id lets other code find the button within the fallback view.
            button.setId(android.R.id.button1);
            button.setLayoutParams(new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
            button.setText(buttonText);

            // Add the button after the text in the LinearLayout
            contentLayout.addView(button);

            button.setOnClickListener(
                    new OpenInPlayAction(context, playStoreIntent));
        }
    }

    public interface QueuedCall {
        /**
         * The value compared by removePendingFrom; lifecycle stages pass 1, 4 or 5 as the cutoff.
         */
        int getType();

        /**
         * Runs the queued call against the delegate, either immediately or when queued calls are
         * replayed.
         */
        void bind(LifecycleDelegate delegate);
    }

}
