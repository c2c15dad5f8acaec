/*
 * Shows the active guideline PDFs, read from the local home-screen database, in a list below a
 * navigation bar titled with the behaviour's TOC title. onCreateView runs init, setDrawConfig,
 * setInitConfig and setEvents in that order. init finds the views that setDrawConfig fills, and
 * setInitConfig loads the list that setEvents hands to GuidelinesPDFListAdapter. The hosting
 * activity, cast in onAttach, receives the history entry when saveInHistory is called, and the
 * adapter also casts it to OnLoadFragment for row taps.
 */
package org.garlenix.bb_modules.home.home_screen_association.common.guidelines_pdf_manager.pdf_toc;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;

import org.garlenix.bb_modules.history.listener.OnSaveHistoryListener;
import org.garlenix.bb_modules.history.pieces.InfoviewHistoryPiece;
import org.garlenix.bb_modules.home.home_screen_association.common.guidelines_pdf_manager.GuidelinesPDFManagerBehaviour;
import org.garlenix.bb_modules.home.home_screen_association.common.guidelines_pdf_manager.PDFItem;
import org.garlenix.guidelines_criteria.R;
import org.garlenix.supporting_modules.DataBase.home.HomeScreenDatabaseHandler;
import org.garlenix.supporting_modules.animations.fragments.BaseFragment;
import org.garlenix.supporting_modules.user_account.InitMathodsInterface;
import org.garlenix.supporting_modules.views.NavigationBarFragment;

/* displays the list of pdfs along side the navigation bar. Initializes its views through InitMathodsInterface
 * and saves itself in the history.
 */
public class GuidelinesPDFTocFragment extends BaseFragment implements InitMathodsInterface {
    private ListView listView;
    private ArrayList<PDFItem> pdfItemArrayList;
    private ViewGroup navigationContainer;
    private OnSaveHistoryListener historyManager;

    public GuidelinesPDFTocFragment()
    {

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.guideline_pdf_toc, container, false);

        init(view);
        setDrawConfig();
        setInitConfig();
        setEvents();

        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the activity does not implement OnSaveHistoryListener;
        // saveInHistory relies on this field being set.
        historyManager = (OnSaveHistoryListener) activity;
    }

    /*This method initiates the view variables*/
    @Override
    public void init(View view) {
        listView = view.findViewById(R.id.guidelinesListPDFList);

        navigationContainer = view.findViewById(R.id.navigation_bar); //initiates the navigation bar
        // Only the first entry of the divider colour array is used.
        listView.setDivider(new ColorDrawable(GuidelinesPDFManagerBehaviour.getInstance(getActivity()).getDividerColor()[0])); //divider color
        listView.setDividerHeight(2); //divider height in pixels
    }

    @Override
    public void setDrawConfig() {
        GuidelinesPDFManagerBehaviour guidelinesPDFBehaviour = GuidelinesPDFManagerBehaviour.getInstance(getActivity());

        // The bar takes its styling from the shared behaviour and its title from getTocTitle, and
        // is drawn into the container found in init.
        NavigationBarFragment navigationBar = new NavigationBarFragment(guidelinesPDFBehaviour,guidelinesPDFBehaviour.getTocTitle());
        navigationBar.onCreateView(getActivity(),navigationContainer); //sets the navigation bar
    }

    @Override
    public void setInitConfig() {
        // An empty result leaves the list view with no rows.
        pdfItemArrayList = HomeScreenDatabaseHandler.getInstance(getActivity()).getAllActivePDFs(); //Gets all active pdfs from the local db
    }

    @Override
    public void setEvents() {

        /*Adds the pdfs to the list view*/
        GuidelinesPDFListAdapter listAdapter = new GuidelinesPDFListAdapter(getActivity(),pdfItemArrayList);
        // The adapter is created with the activity as its context, so that activity must meet the
        // adapter's casts.
        listView.setAdapter(listAdapter);
    }

    @Override
    public void saveInHistory() {

        // The entry carries only the tag 168 and no other state of this screen.
        InfoviewHistoryPiece historyPiece = new InfoviewHistoryPiece(168); //sets the history tag
        historyManager.onSaveHistory(historyPiece);
    }
}
