/*
 * Opens homeScreen.db as a process-wide singleton holding two separate tables: guideline folder
 * items, including items of type GuidelinePDFManager.PDF_ITEM, and the server's guidelines PDF
 * list. getInstance creates the helper once with the first context and keeps that context for
 * getAllDownloadedGuidelines. reset closes the database and drops the instance, so the next call
 * reopens it. Each method gets its database from the helper, which opens the file on first use,
 * and neither table has a key, so inserting the same data twice gives duplicate rows.
 */
package org.garlenix.supporting_modules.DataBase.home;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import org.garlenix.bb_modules.home.home_screen_association.common.guidelines_pdf_manager.GuidelinePDFManager;
import org.garlenix.bb_modules.home.home_screen_association.common.guidelines_pdf_manager.PDFItem;
import org.garlenix.bb_modules.home.home_screen_association.guideline.GuidelineItem;
import org.garlenix.bb_modules.home.home_screen_association.guideline.GuidelinesInfoBehaviour;

/**
 * The home screen's tables: the items of the guideline folders (the PDFs among them) and the
 * server's guidelines PDF list. The context of the first call must be an AppCompatActivity, for
 * the guidelines' contents.
 */
public class HomeScreenDatabaseHandler extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "homeScreen.db";
    private static final int DATABASE_VERSION = 1;
    private static HomeScreenDatabaseHandler instance;
    /**
     * Context from the first getInstance call; the contexts of later calls are ignored until
     * reset.
     */
    private Context context;

    private static final String TABLE_GUIDELINE_FOLDER_CONFIG = "guideline_folder_config";
    private static final String KEY_ITEM_KEY = "item_key";
    private static final String KEY_GUIDELINE_ID = "guideline_id";
    private static final String KEY_TITLE = "title";
    private static final String KEY_ICON_NAME = "icon_name";
    private static final String KEY_ITEM_TYPE = "item_type";
    private static final String KEY_POSITION = "position";
    private static final String KEY_IS_VISIBLE = "is_visible";
    private static final String KEY_VIEW_ID = "view_id";
    private static final String KEY_EXTRA_PARAMETER = "extra_parameter";
    private static final String KEY_GOOGLE_ANALYTICS_NAME = "google_analytics_name";
    private static final String KEY_NOTIFICATION_DOT = "notification_dot";

    private static final String TABLE_GUIDELINES_PDF = "guidelines_pdf";
    private static final String KEY_CMS_ID = "cms_id";
    private static final String KEY_HTML_ACTIVE_STATUS = "html_active_status";
    private static final String KEY_GUIDELINE_COUNTER = "guideline_counter";
    private static final String KEY_PDF_TYPE = "pdf_type";
    private static final String KEY_PDF_NAME = "pdf_name";
    private static final String KEY_PDF_URL = "pdf_url";
    private static final String KEY_POSITION_ON_TOC = "position_on_toc";

    private HomeScreenDatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    public static synchronized HomeScreenDatabaseHandler getInstance(Context context) {
        if (instance == null) {
            // synchronized keeps two threads from building two helpers over the same file.
            instance = new HomeScreenDatabaseHandler(context);
        }
        return instance;
    }

    public static synchronized void reset() {
        if (instance != null) {
            // Closing first releases the open handle before a new helper opens the file again.
            instance.close();
        }
        instance = null;
    }

    /**
     * Runs only when homeScreen.db does not yet exist, and creates both tables at once.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Item keys are not unique: two PDFs of one guideline and type share one key.
        db.execSQL("CREATE TABLE " + TABLE_GUIDELINE_FOLDER_CONFIG + " (" + KEY_ITEM_KEY + " TEXT, " + KEY_GUIDELINE_ID + " TEXT, "
                + KEY_TITLE + " TEXT, " + KEY_ICON_NAME + " TEXT, " + KEY_ITEM_TYPE + " TEXT, " + KEY_POSITION + " INTEGER, "
                + KEY_IS_VISIBLE + " INTEGER, " + KEY_VIEW_ID + " INTEGER, " + KEY_EXTRA_PARAMETER + " TEXT, "
                + KEY_GOOGLE_ANALYTICS_NAME + " TEXT, " + KEY_NOTIFICATION_DOT + " INTEGER)");
        // guideline_id is INTEGER in this table but TEXT in the folder table, and the two add
        // methods take an int and a String to match.
        db.execSQL("CREATE TABLE " + TABLE_GUIDELINES_PDF + " (" + KEY_CMS_ID + " TEXT, " + KEY_GUIDELINE_ID + " INTEGER, "
                + KEY_HTML_ACTIVE_STATUS + " INTEGER, " + KEY_GUIDELINE_COUNTER + " INTEGER, " + KEY_PDF_TYPE + " TEXT, "
                + KEY_PDF_NAME + " TEXT, " + KEY_PDF_URL + " TEXT, " + KEY_POSITION_ON_TOC + " INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // only version 1 exists
    }

    public boolean addGuidelineFolderConfig(String itemKey, String guidelineID, String title, String iconName, String itemType, int position,
                                            boolean isVisible, int viewID, String extraParameter, String googleAnalyticsName, int notificationDot) {
        ContentValues values = new ContentValues();
        values.put(KEY_ITEM_KEY, itemKey);
        values.put(KEY_GUIDELINE_ID, guidelineID);
        values.put(KEY_TITLE, title);
        values.put(KEY_ICON_NAME, iconName);
        values.put(KEY_ITEM_TYPE, itemType);
        values.put(KEY_POSITION, position);
        // The boolean is stored in the INTEGER column as 1 or 0.
        values.put(KEY_IS_VISIBLE, isVisible);
        values.put(KEY_VIEW_ID, viewID);
        values.put(KEY_EXTRA_PARAMETER, extraParameter);
        values.put(KEY_GOOGLE_ANALYTICS_NAME, googleAnalyticsName);
        values.put(KEY_NOTIFICATION_DOT, notificationDot);
        // insert returns -1 on error, so false means the row was not stored, and any new row ID
        // counts as success.
        return getWritableDatabase().insert(TABLE_GUIDELINE_FOLDER_CONFIG, null, values) != -1;
    }

    public void deleteAllPdfsFromGuidelineFolderConfig() {
        // Removes only the rows whose item type equals GuidelinePDFManager.PDF_ITEM; all other
        // folder items stay.
        getWritableDatabase().delete(TABLE_GUIDELINE_FOLDER_CONFIG, KEY_ITEM_TYPE + " = ?", new String[]{GuidelinePDFManager.PDF_ITEM});
    }

    public void setNotificationDotForGuidelineItem(String itemKey, int notificationDot) {
        ContentValues values = new ContentValues();
        values.put(KEY_NOTIFICATION_DOT, notificationDot);
        // Every row that shares the key is updated, so both PDFs under one key get the same dot,
        // and an unknown key changes nothing.
        getWritableDatabase().update(TABLE_GUIDELINE_FOLDER_CONFIG, values, KEY_ITEM_KEY + " = ?", new String[]{itemKey});
    }

    public boolean addGuidelinesPDF(String cmsID, int guidelineID, int htmlActiveStatus, int guidelineCounter, String pdfType, String pdfName, String pdfURL, int positionOnToc) {
        ContentValues values = new ContentValues();
        values.put(KEY_CMS_ID, cmsID);
        values.put(KEY_GUIDELINE_ID, guidelineID);
        values.put(KEY_HTML_ACTIVE_STATUS, htmlActiveStatus);
        values.put(KEY_GUIDELINE_COUNTER, guidelineCounter);
        values.put(KEY_PDF_TYPE, pdfType);
        values.put(KEY_PDF_NAME, pdfName);
        values.put(KEY_PDF_URL, pdfURL);
        values.put(KEY_POSITION_ON_TOC, positionOnToc);
        // There is no uniqueness check, so adding the same PDF twice keeps both rows; reloading
        // the list needs clearAllGuidelinesPDF before the inserts.
        return getWritableDatabase().insert(TABLE_GUIDELINES_PDF, null, values) != -1;
    }

    public void clearAllGuidelinesPDF() {
        // A null where clause deletes every row.
        getWritableDatabase().delete(TABLE_GUIDELINES_PDF, null, null);
    }

    /**
     * The PDFs whose HTML active status is 1, in their order on the table of contents.
     */
    public ArrayList<PDFItem> getAllActivePDFs() {
        ArrayList<PDFItem> pdfItems = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query(TABLE_GUIDELINES_PDF, new String[]{KEY_CMS_ID, KEY_GUIDELINE_ID, KEY_HTML_ACTIVE_STATUS,
                        KEY_GUIDELINE_COUNTER, KEY_PDF_TYPE, KEY_PDF_NAME, KEY_PDF_URL, KEY_POSITION_ON_TOC},
                KEY_HTML_ACTIVE_STATUS + " = ?", new String[]{"1"}, null, null, KEY_POSITION_ON_TOC)) {
            while (cursor.moveToNext()) {
                // The column indexes follow the projection order above, from 0 for cms_id to 7 for
                // position_on_toc, so adding a column means renumbering here.
                pdfItems.add(new PDFItem(cursor.getString(0), cursor.getInt(1), cursor.getInt(2), cursor.getInt(3),
                        cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getInt(7)));
            }
        }
        // An empty table, or one with no active rows, gives an empty list, never null.
        return pdfItems;
    }

    /**
     * The guidelines that guidelinesTOC.json marks downloaded.
     */
    public ArrayList<GuidelineItem> getAllDownloadedGuidelines() {
        ArrayList<GuidelineItem> downloaded = new ArrayList<>();
        // Reads the guidelines through GuidelinesInfoBehaviour with the stored context, not from
        // this database.
        ArrayList<GuidelineItem> all = GuidelinesInfoBehaviour.getInstance(context).getProductsItemListFromJson();
        // A null list gives an empty result.
        if (all != null) {
            for (GuidelineItem item : all) {
                if (item.isDownloaded()) {
                    downloaded.add(item);
                }
            }
        }
        return downloaded;
    }
}
