/*
 * Hosts the gift-choosing screen: setup places a SexChooseFragment into content_view, and the
 * click handler opens SpecialActivity with id "0".
 */
package com.app.gift.Activity;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.app.gift.CategoryFragment.SexChooseFragment;
import com.app.gift.R;

public class ChooseGiftActivity2 extends BaseActivity implements View.OnClickListener{

    private FragmentManager fragmentManager;

    @Override
    protected int getLayoutID() {
        return R.layout.choosegiftactivity2;
    }

    @Override
    protected void initUI() {
        setNavTitle(R.string.action_choose);
        initViews();
    }


    private void initViews(){
        showSexFragment();
    }

    private void showSexFragment(){
        SexChooseFragment fragment = new SexChooseFragment();
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.content_view, fragment);
        // commitAllowingStateLoss lets the replace go through even after the activity state has
        // been saved, at the cost that this change can be lost if that state is restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected boolean isBtnBackVisible() {
        return true;
    }

    @Override
    public void onClick(View view) {
        // Opens SpecialActivity with id "0" whichever view was clicked.
        Intent i = new Intent(this, SpecialActivity.class);
        i.putExtra("id", "0");
        this.startActivity(i);
    }
}
