/*
 * Shows one guideline PDF, opening a copy from local storage when one exists and otherwise
 * downloading it first with PRDownloader. The name, URL and guideline id come from the fragment
 * arguments read in onCreate, which runs before onCreateView. onCreateView then calls init,
 * setDrawConfig, setInitConfig and setEvents in order. init shows a progress dialog, setInitConfig
 * works out the local folder and file name, and setEvents either loads the file or starts the
 * download. The dialog is dismissed once the PDF is handed to the viewer or the download fails.
 */
package org.garlenix.bb_modules.home.home_screen_association.common.guidelines_pdf_manager.pdf_viewer;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;
import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;

import org.garlenix.bb_modules.history.listener.OnSaveHistoryListener;
import org.garlenix.bb_modules.history.pieces.PDFViewerHistoryPiece;
import org.garlenix.bb_modules.home.home_screen_association.common.guidelines_pdf_manager.GuidelinesPDFManagerBehaviour;
import org.garlenix.behavior.appbehavior.CommonStringBehavior;
import org.garlenix.behavior.appbehavior.Constants;
import org.garlenix.guidelines_criteria.R;
import org.garlenix.supporting_modules.DataBase.home.HomeScreenDatabaseHandler;
import org.garlenix.supporting_modules.animations.fragments.BaseFragment;
import org.garlenix.supporting_modules.dialog.MessageAlertDialog;
import org.garlenix.supporting_modules.dialog.ProgressDialog;
import org.garlenix.supporting_modules.user_account.InitMathodsInterface;
import org.garlenix.supporting_modules.views.NavigationBarFragment;

/* Displays the PDF in this fragment */
public class PDFViewer extends BaseFragment implements InitMathodsInterface {
    /**
     * Argument keys a caller uses to pass the PDF's name, URL and guideline id.
     */
    public final static  String PDF_NAME = "PDF_NAME", PDF_URL = "PDF_URL",PDF_GUIDELINE = "PDF_GUIDELINE";

    private PDFView pdfView;
    private String  pdfName,url,downloadPath,guidelineID;
    /**
     * Default file name, kept when the URL does not start with http.
     */
    private String DOWNLOADED_PDF_NAME = "Guideline_PDF.pdf";
    private GuidelinesPDFManagerBehaviour behaviour;
    private ViewGroup navigationContainer;
    private ProgressDialog dialog;
    private OnSaveHistoryListener historyManager;

    public PDFViewer()
    {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.pdf_viewer, container, false);
        init(view);
        setDrawConfig();
        setInitConfig();
        setEvents();

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments all three fields stay null, yet setInitConfig calls methods on
        // guidelineID and url, so these arguments are a precondition.
        if (getArguments() != null) { //fetches the objects passed when this fragment was loaded
            pdfName = getArguments().getString(PDF_NAME);
            url = getArguments().getString(PDF_URL);
            guidelineID = getArguments().getString(PDF_GUIDELINE);
        }
    }

    /*This method initiates the view variables*/
    @Override
    public void init(View view) {

        pdfView = view.findViewById(R.id.pdfView);
        behaviour = GuidelinesPDFManagerBehaviour.getInstance(getActivity());
        navigationContainer = view.findViewById(R.id.navigation_bar); //initiates the nav bar
        dialog = new ProgressDialog(getActivity(),0,null, CommonStringBehavior.getInstance().getPleaseWaitMsg());
        dialog.show();
    }

    @Override
    public void setDrawConfig() {

        // The title is set on the shared behaviour before the navigation bar is built from it. The
        // bar therefore shows the PDF name, or the fallback text when the name is null or empty.
        if(pdfName!=null && !pdfName.isEmpty())
        behaviour.setTitle(pdfName);
        else
            behaviour.setTitle("Latest version in PDF format");

        NavigationBarFragment navigationBar = new NavigationBarFragment(behaviour);
        navigationBar.onCreateView(getActivity(),navigationContainer); //sets the nav bar
    }

    @Override
    public void setInitConfig() {

        PRDownloader.initialize(getActivity()); //initiate the downloader

        // The folder name gets a GL prefix only when the id lacks one. An id of 12 gives the base
        // path plus GL12, while GL12 already contains GL and is used as is.
        if(guidelineID.contains("GL"))
            downloadPath = Constants.getGuidelinePDFFilePath((AppCompatActivity) getActivity())+guidelineID;
        else
            downloadPath = Constants.getGuidelinePDFFilePath((AppCompatActivity) getActivity())+"GL"+guidelineID;

        // For a web URL the name is everything from the last slash on, so a URL ending in
        // /docs/a.pdf gives /a.pdf, slash included.
        if(url.startsWith("https") || url.startsWith("http"))
        {
            int position = url.lastIndexOf('/');
            DOWNLOADED_PDF_NAME =url.substring(position);
        }
    }

    @Override
    public void setEvents() {
        // The same path is checked for an existing copy and is where the downloader writes the
        // file, so a PDF downloaded once opens from storage next time.
        final String filePath  = downloadPath+ File.separator+ DOWNLOADED_PDF_NAME;
        File file = new File(filePath);

        if(file.exists()) //shows the file if it already exists in local storage
        {
            loadPDF(filePath);
        }

        else // downloads the file from the server and displays it.
        {
            PRDownloader.download(url, downloadPath, DOWNLOADED_PDF_NAME)
                    .build()
                    .start(new OnDownloadListener() {
                        @Override
                        public void onDownloadComplete() {

                            //sets the notification Dot
                            HomeScreenDatabaseHandler.getInstance(getActivity())
                                    .setNotificationDotForGuidelineItem(
                                            "PDF_ITEM_"+PDFViewer.this.guidelineID+"_GuidelinePDF"
                                            ,0);
                            loadPDF(filePath);
                        }

                        @Override
                        public void onError(com.downloader.Error error) {
                            // The dialog must be closed here because loadPDF, which also closes
                            // it, is not reached on failure; the alert then shows the connection
                            // error message.
                            dialog.dismiss();
                            new MessageAlertDialog(CommonStringBehavior.getInstance().getInternetConnErrorMsg())
                                    .setPositiveButton(true)
                                    .setPositiveButtonText(CommonStringBehavior.getInstance().getOkButtonTitle())
                                    .show(getFragmentManager(),"ok");
                        }
                    });
        }

    }

    private void loadPDF(String filePath) {

        // Opens at the first page with annotations rendered, then closes the progress dialog shown
        // in init.
        pdfView.fromFile(new File(filePath)).defaultPage(0).enableAnnotationRendering(true).load();
        dialog.dismiss();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException unless the activity implements OnSaveHistoryListener;
        // saveInHistory uses this field.
        historyManager = (OnSaveHistoryListener) activity;
    }

    @Override
    public void saveInHistory() {

        PDFViewerHistoryPiece historyPiece = new PDFViewerHistoryPiece(169);
        historyPiece.setGuidelineID(guidelineID);
        historyPiece.setTitle(pdfName);
        // The entry stores the remote URL, not the local path, as its file path, together with the
        // guideline id and the name under tag 169.
        historyPiece.setFilePath(url);
        historyManager.onSaveHistory(historyPiece);
    }
}
