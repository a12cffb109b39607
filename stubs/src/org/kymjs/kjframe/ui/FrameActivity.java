// Stand-in for KJFrame's FrameActivity (no registry serves KJFrame), written from its callers:
// onCreate calls setRootView, binds every @BindView field, then initData and initWidget;
// a click on a bound view goes to widgetClick.
package org.kymjs.kjframe.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import java.lang.reflect.Field;

public abstract class FrameActivity extends FragmentActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRootView();
        bindViews();
        initData();
        initWidget();
    }

    public abstract void setRootView();

    public void initData() {
    }

    public void initWidget() {
    }

    public void widgetClick(View v) {
    }

    @Override
    public void onClick(View v) {
        widgetClick(v);
    }

    private void bindViews() {
        for (Class<?> c = getClass(); c != FrameActivity.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                BindView bind = field.getAnnotation(BindView.class);
                if (bind == null) {
                    continue;
                }
                View view = findViewById(bind.id());
                try {
                    field.setAccessible(true);
                    field.set(this, view);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
                if (bind.click() && view != null) {
                    view.setOnClickListener(this);
                }
            }
        }
    }
}
