/*
 * Base screen that sets the layout given by onGetViewId, binds ButterKnife views, calls
 * onViewCreated, and unbinds the views on destroy.
 */
package com.welnotra.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(onGetViewId());
        // Binding must follow setContentView so the bound views exist. onViewCreated runs after
        // binding so subclasses can use those views.
        mUnbinder = ButterKnife.bind(this);
        onViewCreated();
    }

    /**
     * 布局id
     */
    protected int onGetViewId() {
        // Subclasses must override this with a real layout id.
        return 0;
    }

    protected void onViewCreated() {
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
    }
}
