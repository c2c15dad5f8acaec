/*
 * Keeps the local guideline PDF records and files in step with a list from the server.
 * fetchPDFList builds two SOAP request descriptions from the behaviour singleton: one for a global
 * counter, and one carrying the IDs of downloaded guidelines. It hands both to
 * GuidelinesPDFManagerAsync, which calls back into pdfListFromApi with the parsed list. A
 * non-empty list rewrites the folder-config rows, then the guideline PDF table, and starts a
 * thread that deletes local files no longer named by any server URL. An empty or null list wipes
 * both tables and every file under the guideline PDF folder.
 */
package org.garlenix.bb_modules.home.home_screen_association.common.guidelines_pdf_manager;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.PropertyInfo;
import org.garlenix.bb_modules.home.home_screen_association.guideline.GuidelineItem;
import org.garlenix.bb_modules.infoview.extra.TemporaryDataManager;
import org.garlenix.behavior.appbehavior.Constants;
import org.garlenix.supporting_modules.DataBase.home.HomeScreenDatabaseHandler;
import org.garlenix.supporting_modules.dialog.Callback;
import org.garlenix.supporting_modules.utils.io.LogCatManager;
import org.garlenix.supporting_modules.utils.network.WebServiceInfoHolder;

public class GuidelinePDFManager implements OnPDFsReceivedListener {

    public static final String GL_ID = "gl_id";
    private static final String COUNTER = "counter";
    private static final String USER_DATA = "user_data";
    /**
     * Scratch holder for the file name derived for the item being processed. It is static, so
     * every instance writes the same field, and each loop pass overwrites it.
     */
    private static String DOWNLOADED_PDF_NAME;
    public static final String GUIDELINE_PDF_MANAGER = "GUIDELINE PDF MANAGER";
    public static final String PDF_ITEM = "PDF_ITEM";
    /**
     * Must be an AppCompatActivity wherever the guideline PDF path is looked up, since those calls
     * cast it.
     */
    private Context context;
    private HomeScreenDatabaseHandler databaseHandler;
    private TemporaryDataManager temporaryDataManager;
    private GuidelinesPDFManagerBehaviour guidelinesPDFManagerBehaviour;

    public GuidelinePDFManager(Context context){
        this.context = context;
        databaseHandler = HomeScreenDatabaseHandler.getInstance(context);
        temporaryDataManager = new TemporaryDataManager(context);
        this.guidelinesPDFManagerBehaviour = GuidelinesPDFManagerBehaviour.getInstance(context);
    }

    @Override
    public void pdfListFromApi(ArrayList<PDFItem> pdfItemArrayList) {
        // Null and empty are treated alike: both mean the server lists no PDFs, so the else branch
        // removes every record and file.
        if(pdfItemArrayList != null && pdfItemArrayList.size() > 0){
            // The PDF table is only rewritten when the folder-config pass reports success, and
            // that flag reflects the last row inserted.
            if(!insertPDFsToFolderView(pdfItemArrayList)){
                Log.d(GUIDELINE_PDF_MANAGER, "GuidelineFolderConfig Failed for PDF Manager");
            }
            else{
                insertPDFsToDatabase(pdfItemArrayList);
            }
        }
        else{
            Log.d(GUIDELINE_PDF_MANAGER, "Pdf List empty");
            databaseHandler.deleteAllPdfsFromGuidelineFolderConfig();
            databaseHandler.clearAllGuidelinesPDF();
            // Deletion runs on its own thread, so it may still be running when this method
            // returns.
            deleteAllDeprecatedPDF();
        }
    }

    /**
     * The request bodies are built here on the calling thread, so the downloaded-guideline list is
     * read from the database before the task starts. The method returns once the task is started,
     * and the list arrives later through pdfListFromApi.
     */
    public void fetchPDFList(){
        GuidelinesPDFManagerAsync guidelinesPDFManagerAsync = new GuidelinesPDFManagerAsync(this, configureServiceHolderForGuidelinesPDF(), configureServiceHolderForGlobalCounter(), temporaryDataManager);
        guidelinesPDFManagerAsync.execute();
    }

    private WebServiceInfoHolder configureServiceHolderForGuidelinesPDF(){

        // The server receives the downloaded guidelines as a JSON array string under user_data.
        String downloadedGuidelineIDs = listOfDownloadedGLs();

        PropertyInfo user_data = new PropertyInfo();
        user_data.setName(USER_DATA);
        user_data.setValue(downloadedGuidelineIDs);
        user_data.setType(String.class);
        ArrayList<PropertyInfo> propertyInfos = new ArrayList<>();
        propertyInfos.add(user_data);

        return new WebServiceInfoHolder(guidelinesPDFManagerBehaviour.getUrl(), guidelinesPDFManagerBehaviour.getMethodName(), guidelinesPDFManagerBehaviour.getNamespace(), guidelinesPDFManagerBehaviour.getSoapAction(), propertyInfos);
    }

    private WebServiceInfoHolder configureServiceHolderForGlobalCounter(){

        JSONObject jsonObject = new JSONObject();
        try {
            // The counter request always sends counter as the string "0". The catch only guards
            // JSONObject.put.
            jsonObject.put(COUNTER, String.valueOf(0));
        } catch (JSONException e) {
            LogCatManager.printLog(e);
        }

        PropertyInfo user_data = new PropertyInfo();
        user_data.setName(USER_DATA);
        user_data.setValue(jsonObject.toString());
        user_data.setType(String.class);
        ArrayList<PropertyInfo> propertyInfos = new ArrayList<>();
        propertyInfos.add(user_data);

        return new WebServiceInfoHolder(guidelinesPDFManagerBehaviour.getUrlForGlobalCounter(), guidelinesPDFManagerBehaviour.getMethodNameForGlobalCounter(), guidelinesPDFManagerBehaviour.getNamespaceForGlobalCounter(), guidelinesPDFManagerBehaviour.getSoapActionForGlobalCounter(), propertyInfos);
    }

    /**
     * Builds one JSON object per downloaded guideline, pairing gl_id with counter 0. Two
     * downloaded guidelines give a two-element array, and none gives [].
     */
    private String listOfDownloadedGLs(){

        JSONArray jsonArray = new JSONArray();

        ArrayList<GuidelineItem> guidelineItemArrayList = databaseHandler.getAllDownloadedGuidelines();
        for(int i = 0; i < guidelineItemArrayList.size(); i++){

            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put(GL_ID, guidelineItemArrayList.get(i).getGuidelineID());
                jsonObject.put(COUNTER, 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            jsonArray.put(jsonObject);
        }

        return jsonArray.toString();
    }

    /**
     * Replaces the PDF rows in the guideline folder config with one row per item. Each row is
     * marked new when its local file is missing.
     */
    private synchronized boolean insertPDFsToFolderView(ArrayList<PDFItem> pdfItemArrayList){
        boolean insert = false;
        String pdfName;
        String filePath;
        // Old rows go first, so items dropped by the server disappear from the folder view.
        databaseHandler.deleteAllPdfsFromGuidelineFolderConfig();
        for(int i = 0; i < pdfItemArrayList.size(); i++){
            PDFItem pdfItem = pdfItemArrayList.get(i);
            // The per-guideline folder is the PDF base path plus the ID, prefixed with GL unless
            // the ID text already contains GL. ID 12 gives a folder ending in GL12.
            if(String.valueOf(pdfItem.guidelineID).contains("GL")){
                filePath = Constants.getGuidelinePDFFilePath((AppCompatActivity) context) + pdfItem.guidelineID;
            }
            else{
                filePath = Constants.getGuidelinePDFFilePath((AppCompatActivity) context) + "GL" + pdfItem.guidelineID;
            }

            DOWNLOADED_PDF_NAME = "Guideline_PDF.pdf"; // the viewer's name for a url that isn't http
            // For web URLs the name is everything from the last slash on, slash included: a URL
            // ending in /docs/a.pdf gives /a.pdf.
            if(pdfItem.getPdfURL().startsWith("https") || pdfItem.getPdfURL().startsWith("http")) {
                int position = pdfItem.getPdfURL().lastIndexOf('/');
                DOWNLOADED_PDF_NAME = pdfItem.getPdfURL().substring(position);
            }

            pdfName =  filePath + File.separator + DOWNLOADED_PDF_NAME;
            int newPdf = 1;//this is only for getting a new PDF on the screen
            if(new File(pdfName).exists()){
                newPdf = 0;//this is only for not getting a new PDF on the screen
            }
            // The row key joins PDF_ITEM, the guideline ID and the PDF type, so ID 12 with type
            // full gives PDF_ITEM_12_full.
            insert = databaseHandler.addGuidelineFolderConfig(PDF_ITEM + "_" + pdfItem.getGuidelineID() + "_" + pdfItem.getPdfType(), String.valueOf(pdfItem.getGuidelineID()), pdfItem.getPdfName(), "guideline_pdf", PDF_ITEM, 100, true, 5012, pdfItem.getPdfURL(), "GuidelinesPDF" + "_" + pdfItem.getPdfName(), newPdf);
        }

        return insert;
    }


    /**
     * Starts pruning local files against the new list, then clears and refills the guideline PDF
     * table. Like the folder pass, it returns only the last insert's result.
     */
    private synchronized boolean insertPDFsToDatabase(ArrayList<PDFItem> pdfItemArrayList){
        boolean insert = false;
        // Pruning runs on its own thread and is not awaited, so files may still be deleted while
        // the table is being rewritten.
        checkAndDeleteDeprecatedPDF(pdfItemArrayList);
        databaseHandler.clearAllGuidelinesPDF();
        for(int i = 0; i < pdfItemArrayList.size(); i++) {
            PDFItem pdfItem = pdfItemArrayList.get(i);
            insert = databaseHandler.addGuidelinesPDF(pdfItem.getCmsID(), pdfItem.getGuidelineID(), pdfItem.getHtmlActiveStatus(), pdfItem.getGuidelineCounter(), pdfItem.getPdfType(), pdfItem.getPdfName(), pdfItem.getPdfURL(), pdfItem.getPositionOnToc());
        }
        return insert;
    }

    /**
     * Walks a directory tree depth first. The callback runs once per directory visited, with only
     * that directory's direct files, after its subdirectories have reported. A directory that
     * cannot be listed or holds no files reports an empty list.
     */
    private void getAllDownloadedFiles(File downloadedPdfFile, Callback<Void, ArrayList<String>> getAllFileNames){
        File[] fileArray = downloadedPdfFile.listFiles();
        ArrayList<String> allDownloadedPdfFiles = new ArrayList<>();
        if(fileArray != null){
            for(File file : fileArray){
                if(!file.isDirectory()){
                    allDownloadedPdfFiles.add(file.getAbsolutePath());
                    Log.d(GUIDELINE_PDF_MANAGER, "Downloaded PDFs " + file.getAbsolutePath());
                }
                else{
                    getAllDownloadedFiles(file, getAllFileNames);
                }
            }
        }
        getAllFileNames.callback(allDownloadedPdfFiles);
    }

    /**
     * Deletes each local file whose path does not end with the name after the last slash of any
     * server URL. With a server URL ending in /docs/a.pdf, a local .../GL12/a.pdf is kept and
     * .../GL12/old.pdf is deleted. Matching is by name only, so a matching file in any folder is
     * kept.
     */
    private void checkAndDeleteDeprecatedPDF(final ArrayList<PDFItem> listFromServer){
        Thread checkAndDeleteThread = new Thread(new Runnable() {
            @Override
            public void run() {
                if(listFromServer != null && listFromServer.size() > 0){
                    // One-element arrays let the anonymous callback change these values, since
                    // captured locals must be effectively final.
                    final boolean[] fileNoMatched = {true};
                    final String[] pdfNameFromLink = new String[1];

                    getAllDownloadedFiles(new File(Constants.getGuidelinePDFFilePath((AppCompatActivity) context)), new Callback<Void, ArrayList<String>>() {
                        @Override
                        public Void callback(ArrayList<String>... args) {
                            ArrayList<String> allDownloadedFiles = args[0];
                            fileNoMatched[0] = true;
                            if(allDownloadedFiles != null){
                                for(int i = 0; i < allDownloadedFiles.size(); i++){
                                    // Reset for each local file; any server URL whose name matches
                                    // clears it.
                                    fileNoMatched[0] = true;
                                    for(int j = 0; j < listFromServer.size(); j++) {
                                        int position = listFromServer.get(j).getPdfURL().lastIndexOf('/');
                                        // Here position + 1 drops the slash, giving a.pdf rather
                                        // than the /a.pdf used for the folder view.
                                        pdfNameFromLink[0] = listFromServer.get(j).getPdfURL().substring(position + 1);
                                        if (allDownloadedFiles.get(i).endsWith(pdfNameFromLink[0])) {
                                            fileNoMatched[0] = false;
                                        }
                                    }
                                    if(fileNoMatched[0]){
                                        Log.d(GUIDELINE_PDF_MANAGER, " Deleted PDFs " + allDownloadedFiles.get(i));
                                        new File(allDownloadedFiles.get(i)).delete();
                                    }
                                }
                            }
                            return null;
                        }
                    });
                }

            }
        });

        checkAndDeleteThread.start();

    }

    /**
     * Deletes every file under the guideline PDF folder on a new thread; the directories
     * themselves are left in place.
     */
    private void deleteAllDeprecatedPDF(){
        Thread deleteThread = new Thread(new Runnable() {
            @Override
            public void run() {
                getAllDownloadedFiles(new File(Constants.getGuidelinePDFFilePath((AppCompatActivity) context)), new Callback<Void, ArrayList<String>>() {
                    @Override
                    public Void callback(ArrayList<String>... args) {
                        ArrayList<String> allDownloadedFiles = args[0];
                        if(allDownloadedFiles != null){
                            for(int i = 0; i < allDownloadedFiles.size(); i++){
                                Log.d(GUIDELINE_PDF_MANAGER, " Deleted PDFs " + allDownloadedFiles.get(i));
                                new File(allDownloadedFiles.get(i)).delete();
                            }
                        }
                        return null;
                    }
                });
            }
        });

        deleteThread.start();

    }

}
