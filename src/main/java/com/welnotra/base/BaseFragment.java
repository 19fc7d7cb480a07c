/*
 * Base fragment that inflates the layout from onGetViewId, binds ButterKnife to that view, and
 * unbinds when the view is destroyed.
 */
package com.welnotra.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment {

    protected Context mContext;
    private Unbinder mUnbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(onGetViewId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * 布局id
     */
    protected abstract int onGetViewId();

    public void startActivity(Class<?> cls) {
        // getActivity() is null when the fragment is not attached, so call this only while it is
        // attached.
        startActivity(new Intent(getActivity(), cls));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so bindings are released here rather than in
        // onDestroy.
        mUnbinder.unbind();
    }
}
