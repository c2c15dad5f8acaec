/*
 * Holds the guideline PDF manager settings, read once from the GuidelinesPDFManager section of the
 * app's behaviour JSON. These are an enable flag, a table-of-contents title, the SOAP endpoint
 * details for the PDF list and global-counter services, and styling for the PDF list view. The
 * class is a lazily created singleton, and GuidelinePDFManager reads its endpoint getters to build
 * requests. When the section is disabled, only the flag and title are read, so the endpoint
 * strings stay empty and the styling fields stay null.
 */
package org.garlenix.bb_modules.home.home_screen_association.common.guidelines_pdf_manager;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;
import org.garlenix.behavior.appbehavior.Constants;
import org.garlenix.behavior.appbehavior.HeaderBehavior;
import org.garlenix.behavior.appbehavior.ResourceNotFoundOrCorruptException;
import org.garlenix.behavior.viewBehavior.TextViewBehavior;

public class GuidelinesPDFManagerBehaviour extends HeaderBehavior {

    private static final String GUIDELINES_PDF_MANAGER = "GuidelinesPDFManager";
    private static GuidelinesPDFManagerBehaviour instance;
    private static final String WEB_SERVICE_GUIDELINES_PDF = "webServiceForGuidelinesPDF";
    private static final String WEB_SERVICE_SOAP_ACTION = "webServiceSoapAction";
    private static final String NAMESPACE = "namespace";
    private static final String ENABLE = "enable";
    private static final String WEB_SERVICE_FOR_GLOBAL_COUNTER = "webServiceForGlobalCounter";
    public static final String ANDROID = "android";
    private static final String AUTHENTICATE_METHOD_NAME = "authenticateMethodName";
    private static final String URL = "url";
    /**
     * Empty strings are the defaults kept when the section is disabled or parsing stops early.
     */
    private String url = "", soapAction = "", namespace = "", methodName = "", urlForGlobalCounter = "", soapActionForGlobalCounter = "", namespaceForGlobalCounter = "", methodNameForGlobalCounter = "";
    private boolean enableGuidelinesPDFManager = false;
    private String tocTitle;
    public static final String TITLE = "title";
    public static final String PDF_LIST_VIEW = "pdfListView";
    private static final String FONT_FAMILY = "fontFamily";
    private static final String TEXT_COLOR = "textColor";
    private static final String BG_COLOR = "bgColor";
    private static final String FONT_SIZE = "fontSize";
    private static final String DIVIDER_COLOR = "dividerColor";
    private static final String COLOR_CODE = "colorCode";
    private TextViewBehavior pdfListBehaviour;
    private int[] dividerColor;
    private String colorCode;

    /**
     * Parsing stops at the first missing or mistyped key. The JSONException is printed and
     * swallowed, so fields read before it keep their values and the rest keep their defaults.
     */
    private GuidelinesPDFManagerBehaviour(Context context) throws ResourceNotFoundOrCorruptException {
        //Constructor of super class
        super(context, Constants.NewRequirementsBehaviouralAppModules, GUIDELINES_PDF_MANAGER);

        //Load the values from the loaded JSONObject
        try {
            //GuidelinesPDFManager JSONObject
            JSONObject jsonObject = Constants.NewRequirementsBehaviouralAppModules.getJSONObject(GUIDELINES_PDF_MANAGER);
            //Status of the enable Guidelines PDF Manager key
            this.enableGuidelinesPDFManager = jsonObject.getBoolean(ENABLE);

            // The title is read before the enabled check, so it is set either way. If it is
            // missing, nothing after it loads even when the section is enabled.
            this.tocTitle = jsonObject.getString(TITLE);

            //If the GuidelinesPDFManager is enabled perform below initialization otherwise return
            if(this.enableGuidelinesPDFManager) {

                //Extract the "webServiceForGuidelinesPDF" JSONObject from the "GuidelinesPDFManager" JSONObject
                JSONObject pdfWebServiceJSON = jsonObject.getJSONObject(WEB_SERVICE_GUIDELINES_PDF);

                //Store the url of the pdfWebServiceJSON
                this.url = pdfWebServiceJSON.getString(URL);

                //Extract the "android" JSONObject from the "webServiceForGuidelinesPDF" JSONObject
                JSONObject androidJSON = pdfWebServiceJSON.getJSONObject(ANDROID);

                //Store the webServiceSoapAction, namespace and authenticateMethodName from the androidJSON
                this.soapAction = androidJSON.getString(WEB_SERVICE_SOAP_ACTION);
                this.namespace = androidJSON.getString(NAMESPACE);
                this.methodName = androidJSON.getString(AUTHENTICATE_METHOD_NAME);

                // The counter service block has the same shape as the PDF service block: a url
                // plus an android object holding the SOAP action, namespace and method name.
                JSONObject counterWebServiceJSON = jsonObject.getJSONObject(WEB_SERVICE_FOR_GLOBAL_COUNTER);
                this.urlForGlobalCounter = counterWebServiceJSON.getString(URL);

                JSONObject androidJSONForCounter = counterWebServiceJSON.getJSONObject(ANDROID);
                this.soapActionForGlobalCounter = androidJSONForCounter.getString(WEB_SERVICE_SOAP_ACTION);
                this.namespaceForGlobalCounter = androidJSONForCounter.getString(NAMESPACE);
                this.methodNameForGlobalCounter = androidJSONForCounter.getString(AUTHENTICATE_METHOD_NAME);

                JSONObject pdfListViewJSON = jsonObject.getJSONObject(PDF_LIST_VIEW);

                // Only the first color of the textColor array is used, while bgColor is passed as
                // the whole array.
                pdfListBehaviour = new TextViewBehavior("", getColors(pdfListViewJSON.getJSONArray(TEXT_COLOR))[0], pdfListViewJSON.getInt(FONT_SIZE), getColors(pdfListViewJSON.getJSONArray(BG_COLOR)), -1);
                pdfListBehaviour.setFontFamily(pdfListViewJSON.getString(FONT_FAMILY));

                this.dividerColor = getColors(pdfListViewJSON.getJSONArray(DIVIDER_COLOR));

                colorCode = pdfListViewJSON.getString(COLOR_CODE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the instance on the first call only, so later calls ignore their context. If
     * construction throws ResourceNotFoundOrCorruptException, null is returned and the next call
     * tries again.
     */
    public static GuidelinesPDFManagerBehaviour getInstance(Context context){
        if(instance == null){
            try {
                instance = new GuidelinesPDFManagerBehaviour(context);
            } catch (ResourceNotFoundOrCorruptException e) {
                e.printStackTrace();
            }
        }
        return instance;
    }

    public String getUrlForGlobalCounter() {
        return urlForGlobalCounter;
    }

    public String getSoapActionForGlobalCounter() {
        return soapActionForGlobalCounter;
    }

    public String getNamespaceForGlobalCounter() {
        return namespaceForGlobalCounter;
    }

    public String getMethodNameForGlobalCounter() {
        return methodNameForGlobalCounter;
    }

    public String getUrl() {
        return url;
    }

    public String getSoapAction() {
        return soapAction;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getMethodName() {
        return methodName;
    }

    public String getTocTitle() {
        return tocTitle;
    }

    public boolean isGuidelinePDFManagerEnabled(){
        return this.enableGuidelinesPDFManager;
    }

    public TextViewBehavior getPdfListBehaviour() {
        return pdfListBehaviour;
    }

    public int[] getDividerColor() {
        return dividerColor;
    }

    public String getColorCode() {
        return colorCode;
    }
}
