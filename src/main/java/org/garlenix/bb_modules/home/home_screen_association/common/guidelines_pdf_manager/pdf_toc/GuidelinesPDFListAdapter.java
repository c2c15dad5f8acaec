/*
 * Binds each PDFItem to a row of the pdf_list_item layout. Each row shows the item's name, styled
 * by the shared GuidelinesPDFManagerBehaviour, plus a next-arrow image from BitmapsHolder and a
 * background colour. Rows are recycled through the PDFListHolder kept in each view's tag. A tap on
 * a row hands that row's item to the hosting activity through OnLoadFragment.
 */
package org.garlenix.bb_modules.home.home_screen_association.common.guidelines_pdf_manager.pdf_toc;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import org.garlenix.bb_modules.home.home_screen_association.common.guidelines_pdf_manager.GuidelinesPDFManagerBehaviour;
import org.garlenix.bb_modules.home.home_screen_association.common.guidelines_pdf_manager.PDFItem;
import org.garlenix.behavior.appbehavior.AppCommonUI;
import org.garlenix.behavior.appbehavior.Constants;
import org.garlenix.guidelines_criteria.R;
import org.garlenix.supporting_modules.dataholders.BitmapsHolder;
import org.garlenix.supporting_modules.modules.OnLoadFragment;

/*Displays the guideline PDF titles as a list view*/
public class GuidelinesPDFListAdapter extends ArrayAdapter<PDFItem> {
    private final LayoutInflater inflater;
    private OnLoadFragment onLoadFragment;
    private GuidelinesPDFManagerBehaviour guidelinesPDFManagerBehaviour;
    private Context context;
    private BitmapsHolder bitmapsHolder;

    public GuidelinesPDFListAdapter(Context context, ArrayList<PDFItem> objects) {
        super(context, R.layout.pdf_list_item, objects);
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE); //for inflating the layout in the list view
        // The context is cast to OnLoadFragment here and to Activity below, so any other context
        // fails with a ClassCastException at construction.
        this.onLoadFragment = (OnLoadFragment) context;
        this.guidelinesPDFManagerBehaviour = GuidelinesPDFManagerBehaviour.getInstance(context);
        this.context = context;
        this.bitmapsHolder = BitmapsHolder.findOrCreateBitmapHolder((Activity) context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PDFListHolder listHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.pdf_list_item, parent, false);
            listHolder = new PDFListHolder(convertView);
            convertView.setTag(listHolder); // setting the view holder
        } else {
            listHolder = (PDFListHolder) convertView.getTag();
        }

        final PDFItem node = getItem(position);
        // The list behaviour is one shared object whose text and gravity are overwritten for every
        // row, so they must be set right before apply styles this row's title.
        guidelinesPDFManagerBehaviour.getPdfListBehaviour().setText(node.getPdfName());
        guidelinesPDFManagerBehaviour.getPdfListBehaviour().setGravity(Gravity.START); //set title at start
        guidelinesPDFManagerBehaviour.getPdfListBehaviour().apply(context,listHolder.title); //styles and sets title

        // The context is also cast to AppCompatActivity here to build the image folder path; the
        // arrow file name depends on the behaviour's colour code.
        bitmapsHolder.setBitmap(listHolder.imageNavigator, //sets the next arrow image
                Constants.getCommonImagesPath((AppCompatActivity) context) + "/"
                        + AppCommonUI.getInstance(context).getDesignInformation().getNextArrowImage(guidelinesPDFManagerBehaviour.getColorCode()));

        // Only the first entry of the background colour array is used.
        convertView.setBackgroundColor(guidelinesPDFManagerBehaviour.getPdfListBehaviour().getBgColor()[0]); // sets the bg colour

        // A new listener is set on every bind so that a recycled row opens the item it shows now,
        // not the one it was first built for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The code 5012 is passed unchanged, together with the clicked item, to the
                // hosting activity.
                onLoadFragment.onLoadFragment(5012, node); // loads the fragment for the clicked pdf
            }
        });

        return convertView;
    }

    // view holder for faster access
    public static class PDFListHolder {
        TextView title;
        ImageView imageNavigator;

        /**
         * Looks up the title and arrow views once, when the row is inflated, so rebinding a
         * recycled row skips the view lookups.
         */
        public PDFListHolder(View view) {
            title = view.findViewById(R.id.pdfTitle);
            imageNavigator = view.findViewById(R.id.imgNavigator);
        }
    }
}
