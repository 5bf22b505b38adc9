/*
 * Keeps app data in a local SQLite database. The json table holds one JSON string per name, such
 * as "select_all", "collect", "index" or "price". saveJson writes these strings, and the getters
 * read them back and parse them with JsonUtil into entity objects. The tabshow table keeps a show
 * flag per article id. Every method after the constructor works on the static database that
 * getInstance opens, so getInstance must run first. The flags follow a cycle: addShowTag stores
 * "0", setShowed changes it to "1", and getShowFlag reads it back or gives "2" when no row exists.
 */
package com.app.gift.api;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.app.gift.Entity.AllCollectIDData;
import com.app.gift.Entity.FindGoodsData;
import com.app.gift.Entity.IndexData;
import com.app.gift.Entity.IndexData.DataEntity.ListEntity.ShowdataEntity;
import com.app.gift.Entity.IndexData.DataEntity.PriceWhereEntity;
import com.app.gift.Entity.IndexData.DataEntity.SelectGroupEntity;
import com.app.gift.Entity.SelectGroup;
import com.app.gift.util.JsonUtil;
import com.app.gift.util.Logger;

import java.util.List;

public class DBHelper extends SQLiteOpenHelper {
    /**
     * getInstance opens the helper with this name and version; onCreate builds the tables the
     * first time this file is opened.
     */
    public static String DB_NAME = "gift.db";
    public static int DB_VERSION = 1;

    public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
            int version) {
        // Any helper built here still runs its methods on the static database from getInstance,
        // not on a connection of its own.
        super(context, name, factory, version);
    }

    /**
     * The single connection that all reads and writes below use.
     */
    private static SQLiteDatabase database;
    private static DBHelper instance;

    /**
     * 采用单例模式获取实例
     * 
     * @return DBHelper实例
     */
    public static DBHelper getInstance(Context context) {
        /**
         * 线程安全处理
         */
        if (instance == null) {
            synchronized (DBHelper.class) {
                instance = new DBHelper(context, DB_NAME, null, DB_VERSION);
                // Any database left open by an earlier helper is closed before the new writable
                // one replaces it in the static field.
                if (database != null && database.isOpen()) {

                    database.close();

                }
                database = instance.getWritableDatabase();
            }
        }

        // Later calls return this helper and ignore their context.
        return instance;
    }

    /**
     * Runs when the database file is first created and builds four tables, each with an
     * autoincrement _id; all data columns are text, so show flags and ids are stored as strings.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        /**
         * 存储每个活动的显示标记
         */
        db.execSQL("create table tabshow("
                + "_id integer primary key autoincrement," + "isShow text, artID text)");

        db.execSQL("create table giftcollect("
                + "_id integer primary key autoincrement," + "giftID text)");
        db.execSQL("create table strategycollect("
                + "_id integer primary key autoincrement,"
                + "strategyID text)");
        // name is not unique in the schema; saveJson keeps one row per name by deleting old rows
        // before it inserts.
        db.execSQL("create table json("
                + "_id integer primary key autoincrement," + "content text, "
                + "name text)");
        Logger.log("DBHelper", "数据表创建成功");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * 判断数据库的json是否存在
     * 
     * @param name
     */
    public boolean existsJson(String name) {

        // Any row with this name makes moveToFirst true; the cursor is closed even if reading
        // throws.
        Cursor cursor = database.query("json", null, "name=?",
                new String[] {
                    name
                }, null, null,
                null);
        try {
            return cursor.moveToFirst();
        } finally {

            if (cursor != null) {
                cursor.close();
            }
        }

    }

    /**
     * 从数据库中获取全部选择器
     * 
     * @return selectAllGroupList
     */

    public List<SelectGroupEntity> getSelectAllGroups() {

        // Stays null when the database is closed or parsing gives no SelectGroup.
        List<SelectGroupEntity> selectAllGroupList = null;
        if (database.isOpen()) {
            if (database.isOpen()) {
                // Reads every row for "select_all" and keeps the content of the last one, which is
                // the only one when rows come from saveJson; with no row, selectJson stays null.
                Cursor cursor = database.rawQuery(
                        "select * from json WHERE name = ?",
                        new String[] {
                            "select_all"
                        });
                String selectJson = null;
                while (cursor.moveToNext()) {
                    int i = cursor.getColumnIndex("content");
                    selectJson = cursor.getString(i);
                }
                // The cursor is closed before parsing, so only the JSON string is carried forward.
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
                if (selectJson != "" || selectJson != null) {
                    SelectGroup selectGroup = JsonUtil.fromJson(
                            SelectGroup.class, selectJson);
                    if (selectGroup != null) {
                        selectAllGroupList = selectGroup.getLists();
                    }
                }
            }
        }
        return selectAllGroupList;

    }

    /**
     * 从数据库中获取全部女生选择器
     * 
     * @return selectWomanGroupList
     */

    public List<SelectGroupEntity> getSelectWomanGroups() {

        List<SelectGroupEntity> selectWomanGroupList = null;
        if (database.isOpen()) {
            if (database.isOpen()) {
                // Same lookup for the "select_woman" row; with no row, null is passed to
                // JsonUtil.fromJson, and a null result gives a null list.
                Cursor cursor = database.rawQuery(
                        "select * from json WHERE name = ?",
                        new String[] {
                            "select_woman"
                        });
                String selectJson = null;
                while (cursor.moveToNext()) {
                    int i = cursor.getColumnIndex("content");
                    selectJson = cursor.getString(i);
                }
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
                SelectGroup selectGroup = JsonUtil.fromJson(SelectGroup.class,
                        selectJson);
                selectWomanGroupList = selectGroup == null ? null : selectGroup.getLists();
            }
        }
        return selectWomanGroupList;

    }

    /**
     * 从数据库中获取全部收藏ID
     * 
     * @return allCollectIDData
     */

    public AllCollectIDData getCollectIds() {

        AllCollectIDData allCollectIDData = null;
        String selectJson = null;
        if (database.isOpen()) {
            if (database.isOpen()) {
                // Reads the "collect" row; isGiftCollected and isStrategyCollected take their id
                // lists from this result, so null here means nothing counts as collected.
                Cursor cursor = database.rawQuery(
                        "select * from json WHERE name = ?",
                        new String[] {
                            "collect"
                        });

                while (cursor.moveToNext()) {
                    int i = cursor.getColumnIndex("content");
                    selectJson = cursor.getString(i);
                }
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
                // The JSON layout must match the getData().getGifts() and getStrategys() accessors
                // that the two collected checks call.
                allCollectIDData = JsonUtil.fromJson(AllCollectIDData.class,
                        selectJson);

            }
        }
        return allCollectIDData;

    }

    /**
     * 从数据库中获取目录数据
     * 
     * @return indexData
     */

    public IndexData getIndexData() {

        // Null when the database is closed or no IndexData is parsed.
        IndexData indexData = null;
        String selectJson = null;
        if (database.isOpen()) {
            if (database.isOpen()) {
                // Reads the "index" row; the last row wins, as in the other getters.
                Cursor cursor = database.rawQuery(
                        "select * from json WHERE name = ?",
                        new String[] {
                            "index"
                        });

                while (cursor.moveToNext()) {
                    int i = cursor.getColumnIndex("content");
                    selectJson = cursor.getString(i);
                }
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
                indexData = JsonUtil.fromJson(IndexData.class, selectJson);

            }
        }
        return indexData;

    }

    /**
     * 检查礼物是否已经收藏
     * 
     * @param id
     */
    public boolean isGiftCollected(String id) {
        // Before "collect" is saved nothing counts as collected. The ids are matched with equals,
        // and the scan stops at the first match.
        boolean result = false;
        AllCollectIDData allcollect = getCollectIds();
        if (allcollect == null) return false;

        List<String> giftIds = allcollect.getData().getGifts();
        Logger.log("DBHelper", "gifts:" + giftIds.size());

        for (int i = 0; i < giftIds.size(); i++) {
            Logger.log("DBHelper", "id:" + id + "gifts.get:" + giftIds.get(i));
            if (id.equals(giftIds.get(i))) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * 检查攻略是否已经收藏
     * 
     * @param id
     */
    public boolean isStrategyCollected(String id) {
        boolean result = false;
        AllCollectIDData allcollect = getCollectIds();
        if (allcollect == null) return false;

        // Same linear scan as isGiftCollected, over the strategy id list; id must be non-null
        // whenever the list has entries, since equals is called on it.
        List<String> strategyIds = allcollect.getData().getStrategys();
        for (int i = 0; i < strategyIds.size(); i++) {

            if (id.equals(strategyIds.get(i))) {
                result = true;
                break;
            }
        }

        return result;
    }

    /**
     * 从数据库中获取全部男生选择器
     * 
     * @return selectManGroupList
     */

    public List<SelectGroupEntity> getSelectManGroups() {
        Cursor cursor = null;
        List<SelectGroupEntity> selectManGroupList = null;
        if (database.isOpen()) {
            if (database.isOpen()) {
                // Reads the "select_man" row into a SelectGroup and returns its group list.
                cursor = database.rawQuery(
                        "select * from json WHERE name = ?",
                        new String[] {
                            "select_man"
                        });
                String selectJson = null;
                while (cursor.moveToNext()) {
                    int i = cursor.getColumnIndex("content");
                    selectJson = cursor.getString(i);
                }
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
                SelectGroup selectGroup = JsonUtil.fromJson(SelectGroup.class,
                        selectJson);
                selectManGroupList = selectGroup == null ? null : selectGroup.getLists();
            }
        }
        return selectManGroupList;

    }

    public FindGoodsData getFindGoodsData() {
        Cursor cursor = null;
        FindGoodsData findGoodsData = null;
        String tmpJson = null;
        if (database.isOpen()) {
            if (database.isOpen()) {
                // Reads the "find" row and parses it straight into FindGoodsData.
                cursor = database.rawQuery(
                        "select * from json WHERE name = ?",
                        new String[] {
                            "find"
                        });

                while (cursor.moveToNext()) {
                    int i = cursor.getColumnIndex("content");
                    tmpJson = cursor.getString(i);
                }
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
                findGoodsData = JsonUtil.fromJson(FindGoodsData.class, tmpJson);

            }
        }
        return findGoodsData;

    }

    /**
     * 获取价格选择器
     */
    public List<PriceWhereEntity> getPriceGroups() {
        Cursor cursor = null;
        List<PriceWhereEntity> priceGroups = null;
        if (database.isOpen()) {
            if (database.isOpen()) {
                cursor = database.rawQuery(
                        "select * from json WHERE name = ?",
                        new String[] {
                            "price"
                        });
                String jsonStr = null;
                while (cursor.moveToNext()) {
                    int i = cursor.getColumnIndex("content");
                    jsonStr = cursor.getString(i);
                }
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
                SelectGroup priceGroup = JsonUtil.fromJson(SelectGroup.class,
                        jsonStr);

                // The price row uses the same SelectGroup type as the selectors, but its result
                // comes from getPriceLists rather than getLists.
                priceGroups = priceGroup == null ? null : priceGroup.getPriceLists();
            }
        }
        return priceGroups;
    }

    /**
     * 保存Json
     * 
     * @param name
     * @param content
     */
    public void saveJson(String name, String content) {
        // A closed database makes this return without writing anything.
        if (database.isOpen()) {
            ContentValues cv = new ContentValues();

            // The row is built first; the same values are inserted whether or not an old row
            // existed.
            cv.put("name", name);
            cv.put("content", content);
            /**
             * json已经存在 会有重复，要删除操作
             */
            if (existsJson(name)) {

                Logger.log("DBHelper", "name:" + name + "--该选择器存在表里,执行删除操作再添加");
                // Deleting every earlier row for the name before the insert keeps one row per
                // name, so saving "index" twice leaves only the second content.
                database.delete("json", "name=?", new String[] {
                    name
                });
                Logger.log("DBHelper", "删除成功!");

            }
            Logger.log("DBHelper", "执行添加操作");
            database.insert("json", null, cv);
        }
    }

    /**
     * 获取显示标记，没有记录时返回"2"
     * 
     * @param artId
     */
    public String getShowFlag(String artId) {
        // "2" marks an article with no row, which is distinct from "0" (added) and "1" (shown).
        String showFlag = "2";
        String[] columns = new String[] {
            "isShow"
        };

        Cursor cursor = database.query("tabshow", columns, "artID = ? ",
                new String[] {
                    artId
                }, null, null,
                null);
        // Only the first matching row is read; duplicates from repeated addShowTag calls are
        // ignored here.
        if (cursor != null && cursor.moveToFirst()) {
            try {
                showFlag = cursor.getString(cursor.getColumnIndex("isShow"));
                Logger.log("DBHelper", "is===" + showFlag);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        return showFlag;
    }

    /**
     * 添加一个显示标记
     * 
     * @param taginfo
     */
    public void addShowTag(ShowdataEntity taginfo) {

        if (database.isOpen()) {
            ContentValues cv = new ContentValues();

            // There is no duplicate check: adding the same id twice inserts a second row, and
            // setShowed then updates both rows.
            cv.put("artID", taginfo.getId());

            cv.put("isShow", "0");

            database.insert("tabshow", null, cv);
            Logger.log("DBHelper", "添加标记到数据库成功");

        }
    }

    /**
     * 设置已经显示过
     * 
     * @param artId
     */
    public void setShowed(String artId) {
        if (database.isOpen()) {
            String isShow = "1";
            ContentValues cv = new ContentValues();
            cv.put("isShow", isShow);

            // Updates every row for artId; with no row nothing changes, and getShowFlag still
            // returns "2".
            database.update("tabshow", cv, "artID = ? ", new String[] {
                artId
            });

        }
    }

    public void closeDatabase() {
        // Only the connection closes; instance stays set, so getInstance returns the same helper
        // without reopening, and later calls use the closed database.
        if (database != null) {
            database.close();
        }
    }
}
