/*
 * Lets the user pick one of two recipient roles before filtering gifts. initUI parses an
 * IndexRoleEntity from the "gson_data" extra and shows the titles and images of its first two
 * child roles. Tapping an image searches the stored groups from DBHelper for the one whose id
 * equals that child's goid. It then opens GiftScreenActivity2 with that group's title, id and list
 * index as "people", "people_id" and "position", and finishes this screen.
 */
package com.app.gift.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.gift.Entity.IndexData;
import com.app.gift.Entity.IndexData.DataEntity.IndexRoleEntity;
import com.app.gift.Entity.IndexData.DataEntity.IndexRoleEntity.ChildrenIndexRoleEntity;
import com.app.gift.R;
import com.app.gift.api.DBHelper;
import com.app.gift.api.ImageLoader;
import com.app.gift.util.GsonUtil;

import java.util.List;

/**
 * 送礼对象选择界面
 */
public class GiveToActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Parsed once in initUI and read again on each click.
     */
    private IndexRoleEntity roleEntity;
    private TextView titleLeft, titleRight;
    private ImageView imageLeft, imageRight;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_give_to;
    }

    @Override
    protected void initUI() {
        setNavTitle("您要送礼给");
        String dataGson = getIntent().getStringExtra("gson_data");
        roleEntity = GsonUtil.fromJson(IndexRoleEntity.class, dataGson);
        initViews();
        bindRoles();
    }

    private void bindRoles() {
        List<ChildrenIndexRoleEntity> children = roleEntity.getChildren_index_role();
        // Reads children 0 and 1, so the parsed role must have at least two children.
        titleLeft.setText(children.get(0).getIndex_title());
        titleRight.setText(children.get(1).getIndex_title());
        ImageLoader.getInstance().displayImage(children.get(0).getPic_url(), imageLeft, 0);
        ImageLoader.getInstance().displayImage(children.get(1).getPic_url(), imageRight, 0);
    }

    private void initViews() {
        titleLeft = (TextView) findViewById(R.id.give_to_character_1_title);
        titleRight = (TextView) findViewById(R.id.give_to_character_2_title);
        imageLeft = (ImageView) findViewById(R.id.give_to_character_1);
        imageRight = (ImageView) findViewById(R.id.give_to_character_2);
        imageLeft.setOnClickListener(this);
        imageRight.setOnClickListener(this);
    }



    @Override
    protected boolean isBtnBackVisible() {
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.give_to_character_1:
                Intent intent1 = new Intent(this, GiftScreenActivity2.class);
                String id1 = roleEntity.getChildren_index_role().get(0).getGoid();
                // The group list is loaded from the database afresh on each tap.
                List<IndexData.DataEntity.SelectGroupEntity> peopleList1 = DBHelper.getInstance(this).getSelectAllGroups();
                for(int i=0;i<peopleList1.size();i++){
                    // The first group whose id matches wins. If none matches, nothing starts and
                    // this screen stays open.
                    if(peopleList1.get(i).getId().equals(id1)){
                        String people = peopleList1.get(i).getTitle();
                        String people_id = peopleList1.get(i).getId();
                        intent1.putExtra("people", people);
                        intent1.putExtra("people_id", people_id);
                        // Index in the stored group list, so a match at index 3 sends 3;
                        // GiftScreenActivity2 reads it back as the int "position" extra.
                        intent1.putExtra("position", i);
                        startActivity(intent1);
                        // Finishing right after the start means going back from the filter screen
                        // skips this one.
                        finish();
                        // This break leaves only the for loop; the break after it ends the switch
                        // case.
                        break;
                    }

                }
                break;
            case R.id.give_to_character_2:
                Intent intent2 = new Intent(this, GiftScreenActivity2.class);
                // Same lookup as for the left image, using the second child's goid.
                String id2 = roleEntity.getChildren_index_role().get(1).getGoid();
                List<IndexData.DataEntity.SelectGroupEntity> peopleList2 = DBHelper.getInstance(this).getSelectAllGroups();
                for(int i=0;i<peopleList2.size();i++){
                    if(peopleList2.get(i).getId().equals(id2)){
                        String people = peopleList2.get(i).getTitle();
                        String people_id = peopleList2.get(i).getId();
                        intent2.putExtra("people", people);
                        intent2.putExtra("people_id", people_id);
                        intent2.putExtra("position", i);
                        startActivity(intent2);
                        finish();
                        break;
                    }

                }

                break;
        }
    }
}
