/*
 * Runs a two-step server sync on the AsyncTask worker. It first asks the global-counter service
 * for a counter, and requests the PDF list only when that counter differs from the value saved
 * under global_counter_for_guidelines_pdf in TemporaryDataManager. A response with QueryCode 200
 * is parsed into PDFItem objects and passed to the listener. Only then is the new counter saved,
 * so a failed or rejected fetch leaves the old counter and a later run asks again. The task's
 * String result is always null, and every outcome goes through the listener.
 */
package org.garlenix.bb_modules.home.home_screen_association.common.guidelines_pdf_manager;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.garlenix.bb_modules.infoview.extra.TemporaryDataManager;
import org.garlenix.supporting_modules.dialog.Callback;
import org.garlenix.supporting_modules.utils.network.GeneralisedWebServiceSoap;
import org.garlenix.supporting_modules.utils.network.WebServiceInfoHolder;

public class GuidelinesPDFManagerAsync extends AsyncTask<Void, Void, String> {
    private static final String CMS_UNIQUE_ID = "cms_unique_id";
    private static final String QUERY_CODE = "QueryCode";
    private static final String RESULT = "Result";
    private static final String GUIDELINE_ID = "guidelineID";
    private static final String HTML_ACTIVE_STATUS = "HTML_Active_Status";
    private static final String GUIDELINE_COUNTER = "guidelineCounter";
    private static final String PDF_TYPE = "PdfType";
    private static final String GUIDELINE_PDF_NAME = "GuidelinePdfName";
    private static final String PDF_URL = "PdfURL";
    private static final String POSITION_ON_TOC = "positionOnTOC";
    private static final String COUNTER = "counter";
    /**
     * Rebuilt from scratch on each successful response, then handed to the listener.
     */
    private ArrayList<PDFItem> allGuidelinesPDFList;
    private OnPDFsReceivedListener pdFsReceivedListener;
    private WebServiceInfoHolder webServiceInfoHolderForCounter;
    private WebServiceInfoHolder webServiceInfoHolderForPDFs;
    private TemporaryDataManager temporaryDataManager;

    GuidelinesPDFManagerAsync(OnPDFsReceivedListener pdFsReceivedListener, WebServiceInfoHolder webServiceInfoHolderForPDFs, WebServiceInfoHolder webServiceInfoHolderForCounter, TemporaryDataManager temporaryDataManager){
        this.pdFsReceivedListener = pdFsReceivedListener;
        this.webServiceInfoHolderForPDFs = webServiceInfoHolderForPDFs;
        this.webServiceInfoHolderForCounter = webServiceInfoHolderForCounter;
        this.temporaryDataManager = temporaryDataManager;
    }

    @Override
    protected String doInBackground(Void... voids) {
        fetchAllPDFsFromServer();
        return null;
    }

    private void fetchAllPDFsFromServer(){
        getGlobalCounterForUpdates(webServiceInfoHolderForCounter, new Callback<Void, Integer>() {
            @Override
            public Void callback(Integer... args) {
                final int global_counter = args[0];

                temporaryDataManager.connectDB();

                // A fetch happens whenever the server counter differs from the stored one, in
                // either direction. A counter reply that was reported as 0 still triggers a fetch
                // unless 0 is what is stored.
                if(global_counter != temporaryDataManager.getInt("global_counter_for_guidelines_pdf")){
                    // A ResultReceiver with a null handler runs onReceiveResult on the thread that
                    // sends the result, not on the main thread, so the listener's database and
                    // file work runs there too.
                    GeneralisedWebServiceSoap.fetchWebService(webServiceInfoHolderForPDFs, new ResultReceiver(null) {
                        @Override
                        protected void onReceiveResult(int resultCode, Bundle resultData) {
                            super.onReceiveResult(resultCode, resultData);
                            if(resultCode == GeneralisedWebServiceSoap.RESPONSE_OK){
                                if(resultData != null) {
                                    String json_content = resultData.getString("Response");
                                    if(json_content != null){
                                        try {
                                            JSONObject jsonObject = new JSONObject(json_content);
                                            // Any QueryCode other than 200 is dropped silently:
                                            // the listener is not called and the counter is not
                                            // updated.
                                            if(Integer.parseInt(jsonObject.getString(QUERY_CODE)) == 200){
                                                allGuidelinesPDFList = new ArrayList<>();
                                                JSONArray jsonArray = jsonObject.getJSONArray(RESULT);
                                                for(int i = 0; i < jsonArray.length(); i++){

                                                    // Each Result element must carry all eight keys with
                                                    // these types. A missing or mistyped key throws
                                                    // JSONException, which abandons the whole list, so
                                                    // the listener is not called and the counter is not
                                                    // saved.
                                                    PDFItem pdfItem = new PDFItem(jsonArray.getJSONObject(i).getString(CMS_UNIQUE_ID),
                                                            jsonArray.getJSONObject(i).getInt(GUIDELINE_ID),
                                                            jsonArray.getJSONObject(i).getInt(HTML_ACTIVE_STATUS),
                                                            jsonArray.getJSONObject(i).getInt(GUIDELINE_COUNTER),
                                                            jsonArray.getJSONObject(i).getString(PDF_TYPE),
                                                            jsonArray.getJSONObject(i).getString(GUIDELINE_PDF_NAME),
                                                            jsonArray.getJSONObject(i).getString(PDF_URL),
                                                            jsonArray.getJSONObject(i).getInt(POSITION_ON_TOC));

                                                    allGuidelinesPDFList.add(pdfItem);
                                                }

                                                // The counter is saved only after the listener
                                                // returns, so an exception thrown by the listener
                                                // leaves the old counter and the next run refetches.
                                                pdFsReceivedListener.pdfListFromApi(allGuidelinesPDFList);

                                                // Opens its own connection rather than relying on
                                                // the outer one, which the outer callback closes
                                                // once fetchWebService returns.
                                                temporaryDataManager.connectDB();
                                                temporaryDataManager.setInt("global_counter_for_guidelines_pdf", global_counter);
                                                temporaryDataManager.closeDB();

                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    Log.d(GuidelinePDFManager.GUIDELINE_PDF_MANAGER, json_content);
                                }
                            }

                        }
                    });
                }

                temporaryDataManager.closeDB();

                return null;
            }
        });
    }

    /**
     * Calls the counter service and passes the parsed counter to the callback. The callback fires
     * only for RESPONSE_OK with a non-null bundle; other result codes end the chain with no PDF
     * request. A null body, a QueryCode other than 200 or any parse error all report 0.
     */
    private void getGlobalCounterForUpdates(WebServiceInfoHolder  webServiceInfoHolder, final Callback<Void, Integer> getGlobalCounter){
        // A one-element array so the anonymous receiver can assign it.
        final int[] global_counter = {0};
        GeneralisedWebServiceSoap.fetchWebService(webServiceInfoHolder, new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                super.onReceiveResult(resultCode, resultData);

                if(resultCode == GeneralisedWebServiceSoap.RESPONSE_OK){
                    if(resultData != null) {
                        String json_content = resultData.getString("Response");
                        if(json_content != null){
                            try {
                                JSONObject jsonResponse = new JSONObject(json_content);
                                if(jsonResponse.getInt(QUERY_CODE) == 200){
                                    JSONObject jsonResult = jsonResponse.getJSONObject(RESULT);
                                    global_counter[0] = Integer.parseInt(jsonResult.getString(COUNTER));
                                }
                            }
                            catch (Exception e){
                                global_counter[0] = 0;
                            }
                        }
                        getGlobalCounter.callback(global_counter[0]);
                    }
                }
            }
        });
    }
}
