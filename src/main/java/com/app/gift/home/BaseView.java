/*
 * Base for view controllers: the constructor builds the root through createView and tags it with
 * this controller, and setData stores the model and calls bindData on every call.
 */
package com.app.gift.home;

import android.content.Context;
import android.view.View;

public abstract class BaseView< Data> {
    protected final String tag = getClass().getSimpleName();
    protected Context context;
    private View rootView;
    private Data data;
    private boolean selected;

    public BaseView(Context context) {
        this.context = context;
        // createView runs before subclass constructors and field initializers, so it can rely only
        // on context.
        rootView = createView();
        rootView.setTag(this);
    }
    public  View getRootView(){
        return rootView;
    }
    public View getView() { return getRootView(); }
    public void setSelected(boolean selected) { this.selected = selected; }
    public void setData(Data data) {
        this.data = data;
        if (rootView == null){
            createView();
        }
        bindData(data);
    }
    protected abstract View createView();
    protected abstract void bindData(Data data);

}
