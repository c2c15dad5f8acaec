/*
 * Starts the app and hosts every screen in the activity's content view. onCreate runs in a fixed
 * order: copy the shipped assets into private storage, parse the behaviour files into Constants,
 * start the PDF list fetch if enabled, then show the table of contents. Screens ask for the viewer
 * through onLoadFragment and push their state through onSaveHistory, and onBackPressed pops that
 * list as a stack.
 */
package org.garlenix.guidelines_criteria;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;

import org.json.JSONException;
import org.garlenix.bb_modules.history.listener.OnSaveHistoryListener;
import org.garlenix.bb_modules.history.pieces.InfoviewHistoryPiece;
import org.garlenix.bb_modules.history.pieces.PDFViewerHistoryPiece;
import org.garlenix.bb_modules.home.home_screen_association.common.guidelines_pdf_manager.GuidelinePDFManager;
import org.garlenix.bb_modules.home.home_screen_association.common.guidelines_pdf_manager.GuidelinesPDFManagerBehaviour;
import org.garlenix.bb_modules.home.home_screen_association.common.guidelines_pdf_manager.PDFItem;
import org.garlenix.bb_modules.home.home_screen_association.common.guidelines_pdf_manager.pdf_toc.GuidelinesPDFTocFragment;
import org.garlenix.bb_modules.home.home_screen_association.common.guidelines_pdf_manager.pdf_viewer.PDFViewer;
import org.garlenix.behavior.appbehavior.Constants;
import org.garlenix.supporting_modules.animations.fragments.BaseFragment;
import org.garlenix.supporting_modules.modules.OnLoadFragment;
import org.garlenix.supporting_modules.utils.io.JSONReader;
import org.garlenix.supporting_modules.utils.io.LogCatManager;

/**
 * The launcher: installs the shipped data at the first start, loads the behaviour files, starts
 * the PDF sync and shows the PDF list. It hosts the screens and keeps their history for Back.
 */
public class MainActivity extends AppCompatActivity implements OnLoadFragment, OnSaveHistoryListener {

    // ids of the screens, as the screens name them
    private static final int LOAD_PDF_VIEWER = 5012;
    private static final int HISTORY_PDF_VIEWER = 169;

    /**
     * Back stack of saved screens; the last element is the newest.
     */
    private final ArrayList<InfoviewHistoryPiece> history = new ArrayList<>();
    /**
     * The screen on display, which is asked to save itself before showFragment replaces it.
     */
    private BaseFragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        installShippedData();
        // Must run after installShippedData, because it reads the files that the first start
        // copies.
        loadBehaviourFiles();

        GuidelinesPDFManagerBehaviour pdfManagerBehaviour = GuidelinesPDFManagerBehaviour.getInstance(this);
        // getInstance may return null, and then no fetch is started.
        if (pdfManagerBehaviour != null && pdfManagerBehaviour.isGuidelinePDFManagerEnabled()) {
            new GuidelinePDFManager(this).fetchPDFList();
        }
        // currentFragment is still null here, so nothing is saved for the first screen.
        showFragment(new GuidelinesPDFTocFragment());
    }

    // The JSON folder is written last, so its presence tells that the data is installed.
    private void installShippedData() {
        File jsonFolder = new File(Constants.getJsonFilesPath(this));
        if (jsonFolder.exists()) {
            return;
        }
        try {
            // Images are copied before json, so if the image copy fails the json folder is never
            // created and the next start tries the whole copy again.
            copyAssetFolder(Constants.IMAGES_FOLDER, new File(Constants.getCommonImagesPath(this)));
            copyAssetFolder(Constants.JSON_FOLDER, jsonFolder);
        } catch (IOException e) {
            LogCatManager.printLog(e);
        }
    }

    private void copyAssetFolder(String assetFolder, File target) throws IOException {
        // Copies only the entries listed directly in the asset folder.
        target.mkdirs();
        for (String name : getAssets().list(assetFolder)) {
            try (InputStream in = getAssets().open(assetFolder + "/" + name)) {
                // REPLACE_EXISTING lets a rerun overwrite files left behind by an earlier,
                // interrupted copy.
                Files.copy(in, new File(target, name).toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    private void loadBehaviourFiles() {
        String path = Constants.getJsonFilesPath(this);
        try {
            // One try covers all three reads, so the first file that fails also leaves the files
            // after it unread and their fields unchanged.
            Constants.BehavioralFileObject = JSONReader.readJsonFileToObject(path + "/appBehavior.json");
            Constants.BehaviouralAppModuleObject = JSONReader.readJsonFileToObject(path + "/appModules.json");
            Constants.NewRequirementsBehaviouralAppModules = JSONReader.readJsonFileToObject(path + "/newRequirementsAppModules.json");
        } catch (IOException | JSONException e) {
            LogCatManager.printLog(e);
        }
    }

    @Override
    public void onLoadFragment(int fragmentId, Object... args) {
        // Only the viewer request is handled; any other id does nothing.
        if (fragmentId == LOAD_PDF_VIEWER) {
            // args[0] must be a PDFItem, and its int guideline ID is passed on as text, so 42
            // becomes "42".
            PDFItem pdfItem = (PDFItem) args[0];
            showFragment(pdfViewer(pdfItem.getPdfName(), pdfItem.getPdfURL(), String.valueOf(pdfItem.getGuidelineID())));
        }
    }

    @Override
    public void onSaveHistory(InfoviewHistoryPiece historyPiece) {
        history.add(historyPiece);
    }

    /**
     * Reopens the screen of the last piece saved, without saving the one that is left.
     */
    @Override
    public void onBackPressed() {
        if (history.isEmpty()) {
            super.onBackPressed();
            return;
        }
        // Pops the newest piece. If each screen saves one piece, then after the TOC, viewer A and
        // viewer B have been shown, Back reopens A, then the TOC, then falls through to the
        // default handling.
        InfoviewHistoryPiece historyPiece = history.remove(history.size() - 1);
        if (historyPiece.getTag() == HISTORY_PDF_VIEWER) {
            // A piece tagged 169 must be a PDFViewerHistoryPiece, or this cast throws.
            PDFViewerHistoryPiece viewerPiece = (PDFViewerHistoryPiece) historyPiece;
            replaceFragment(pdfViewer(viewerPiece.getTitle(), viewerPiece.getFilePath(), viewerPiece.getGuidelineID()));
        } else {
            // Every other tag reopens a fresh table of contents.
            replaceFragment(new GuidelinesPDFTocFragment());
        }
    }

    // The screen that is left saves itself first, so that Back can reopen it.
    private void showFragment(BaseFragment fragment) {
        if (currentFragment != null) {
            currentFragment.saveInHistory();
        }
        replaceFragment(fragment);
    }

    private void replaceFragment(BaseFragment fragment) {
        currentFragment = fragment;
        // commit only schedules the swap, so the new fragment is attached after this method
        // returns.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }

    private static PDFViewer pdfViewer(String name, String url, String guidelineID) {
        Bundle arguments = new Bundle();
        // Back fills name and URL from a piece's title and file path.
        arguments.putString(PDFViewer.PDF_NAME, name);
        arguments.putString(PDFViewer.PDF_URL, url);
        arguments.putString(PDFViewer.PDF_GUIDELINE, guidelineID);
        PDFViewer viewer = new PDFViewer();
        viewer.setArguments(arguments);
        return viewer;
    }
}
