/*
 * Ties a RadioGroup's buttons to a list of fragments by index: the i-th child button shows
 * fragments.get(i) in the container. The constructor adds the first fragment and registers itself
 * as the check listener. Each later check pauses the current fragment, adds or resumes the target,
 * shows it and hides all others, and records it as current. Transactions use forward or backward
 * animations depending on whether the new index is above the current one.
 */
package com.app.gift.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.app.gift.R;

import java.util.List;

/**
 * TAB页面切换处理类
 */
public class TabFragmentSwitcher implements RadioGroup.OnCheckedChangeListener {
    private List<Fragment> fragments;
    private RadioGroup radioGroup;
    private int containerId;
    private TabChangeListener listener;
    private FragmentActivity activity;
    private int currentIndex;
    private boolean animated = true;

    /**
     * Only fragment 0 is added here, and currentIndex starts at its default 0 to match. The
     * group's child order must match the fragment list order.
     */
    public TabFragmentSwitcher(FragmentActivity activity, List<Fragment> fragments, int containerId, RadioGroup radioGroup) {
        this.fragments = fragments;
        this.radioGroup = radioGroup;
        this.activity = activity;
        this.containerId = containerId;

        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.add(containerId, fragments.get(0));
        transaction.commitAllowingStateLoss();

        radioGroup.setOnCheckedChangeListener(this);
    }

    public void checkTab(int index) {
        // Checking the button fires onCheckedChanged, which performs the switch. The child at
        // index must be a RadioButton or the cast throws.
        RadioButton radioButton = (RadioButton) radioGroup.getChildAt(index);
        radioButton.setChecked(true);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Finds the tab by matching each child's id against checkedId; the loop index also serves
        // as the fragment index.
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            if (radioGroup.getChildAt(i).getId() == checkedId) {
                Fragment fragment = fragments.get(i);
                FragmentTransaction transaction = beginAnimatedTransaction(i);

                // onPause and onResume are called directly because hide and show do not move a
                // fragment through pause and resume.
                getCurrentFragment().onPause();

                if (fragment.isAdded()) {
                    fragment.onResume();
                } else {
                    transaction.add(containerId, fragment);
                }

                // Runs before this transaction is committed, and currentIndex changes inside it,
                // so every animation in this switch compares the new index against the old one.
                showFragment(i);

                transaction.commitAllowingStateLoss();

                // Notified only when set, with the tab index as the last argument.
                if (listener != null)
                    listener.onTabChanged(group, checkedId, i);
            }
        }
    }

    private void showFragment(int index) {
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            // One transaction per fragment, each with the same direction-based animation, so every
            // fragment is shown or hidden in its own commit.
            FragmentTransaction transaction = beginAnimatedTransaction(index);
            if (index == i)
                transaction.show(fragment);
            else
                transaction.hide(fragment);
            transaction.commitAllowingStateLoss();

        }
        // Updated after the loop so that all the transactions above used the previous index for
        // their animation direction.
        currentIndex = index;
    }

    /**
     * set whether to play animation, animation is enabled by default
     *
     */
    public void setAnimated(boolean animated) {
        this.animated = animated;
    }

    private FragmentTransaction beginAnimatedTransaction(int newIndex) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();

        if (animated) {
            // An equal index takes the backward pair.
            if (newIndex > currentIndex)
                transaction.setCustomAnimations(R.anim.app_forword_in, R.anim.app_forword_out);
            else
                transaction.setCustomAnimations(R.anim.app_backward_in, R.anim.app_backward_out);
        }
        return transaction;
    }

    public Fragment getCurrentFragment() {
        // Before any switch this returns fragment 0, the one added in the constructor.
        return fragments.get(currentIndex);
    }
}
