/*
 * Holds one guideline entry for the home screen and its table of contents, and passes it between
 * Android components as a Parcelable. Objects are built in one of two ways:
 * GuidelinesInfoBehaviour fills the many-argument constructor from the guidelines JSON, or CREATOR
 * rebuilds them from a Parcel. writeToParcel and the private Parcel constructor must stay in step,
 * writing and reading the same fields in the same order. Any field they skip comes back at its
 * Java default after a round trip. The getters return the stored values unchanged.
 */
package org.garlenix.bb_modules.home.home_screen_association.guideline;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.garlenix.behavior.appbehavior.ToolInfo;

public class GuidelineItem implements Parcelable {
    /**
     * Set by the field initializer on every object, so it holds the same value on objects rebuilt
     * from a Parcel even though it is never written to one.
     */
    public final String itemType = "GuidelineFolder";

    public String subjectAreaID;

    public String guidelineID;
    public String guidelineName;
    public String abbrName;
    public String logName;
    public String literaturePage;



    public boolean isDownloaded;
    public boolean isBlocked;
    public boolean isDeleted;
    public boolean isFree;
    public boolean isFolderView;
    public boolean isLandingPageView;
    public String iconName;
    public int positionOnHomeScreen;
    public int positionOnTOC;
    private String CMSUniqueKey;
    public int viewID;
    public String extraParameter;
    public String googleAnalyticsName;
    private String language;
    public String objInteractiveTools;

    private ArrayList<ToolInfo> interactiveTools;

    /**
     * Changed only through setSelected and not parceled, so an item rebuilt from a Parcel starts
     * unselected.
     */
    public boolean isSelected;

    private boolean isPending;

    private boolean isOpenForAdd;
    private boolean isOpenForDocCheck;
    private boolean isOpenForSubscription;
    private boolean isOpenForFreeCode;
    private String dataNumber;
    private String releaseDate;
    private String contentServerPath;
    private String androidSubscriptionID;

    public GuidelineItem() {}

    /**
     * The parameter order differs from the field order: positionOnHomeScreen and positionOnTOC
     * come before literaturePage, CMSUniqueKey comes before viewID, and iconName comes after
     * extraParameter. Callers passing arguments by position must follow this signature, not the
     * field list. The interactive tools arrive as JSON text in objInteractiveTools.
     */
    public GuidelineItem(String subjectAreaID, String guidelineID, String guidelineName, String abbrName, String logName, boolean isDownloaded, boolean isBlocked, boolean isDeleted, boolean isFree, boolean isFolderView, boolean isLandingPageView, int positionOnHomeScreen, int positionOnTOC, String literaturePage, String CMSUniqueKey, int viewID, String extraParameter, String iconName, String language, String googleAnalyticsName, String objInteractiveTools) {
        this.subjectAreaID = subjectAreaID;
        this.guidelineID = guidelineID;
        this.guidelineName = guidelineName;
        this.abbrName = abbrName;
        this.logName = logName;
        this.literaturePage = literaturePage;

        this.isDownloaded = isDownloaded;
        this.isBlocked = isBlocked;
        this.isDeleted = isDeleted;
        this.isFree = isFree;
        this.isFolderView = isFolderView;
        this.isLandingPageView = isLandingPageView;
        this.iconName = iconName;
        this.positionOnHomeScreen = positionOnHomeScreen;
        this.positionOnTOC = positionOnTOC;
        this.CMSUniqueKey = CMSUniqueKey;
        this.viewID = viewID;
        this.extraParameter = extraParameter;

        this.googleAnalyticsName = googleAnalyticsName;
        this.language = language;

        this.objInteractiveTools = objInteractiveTools;
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. A Parcel stores no field
     * names, so one mismatch shifts every later value into the wrong field.
     */
    private GuidelineItem(Parcel in) {
        subjectAreaID = in.readString();
        guidelineID = in.readString();
        guidelineName = in.readString();
        abbrName = in.readString();
        logName = in.readString();
        literaturePage = in.readString();

        // The flags were written with writeValue, so each comes back as a boxed Boolean that the
        // cast unboxes. Reading them with readInt or readByte would not match the stored layout.
        isDownloaded = (boolean) in.readValue(getClass().getClassLoader());
        isBlocked = (boolean) in.readValue(getClass().getClassLoader());
        isDeleted = (boolean) in.readValue(getClass().getClassLoader());
        isFree = (boolean) in.readValue(getClass().getClassLoader());
        isFolderView = (boolean) in.readValue(getClass().getClassLoader());
        isLandingPageView = (boolean) in.readValue(getClass().getClassLoader());

        iconName = in.readString();
        positionOnHomeScreen = in.readInt();
        positionOnTOC = in.readInt();
        CMSUniqueKey = in.readString();
        viewID = in.readInt();
        extraParameter = in.readString();
        googleAnalyticsName = in.readString();
        language = in.readString();

        objInteractiveTools = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(subjectAreaID);
        dest.writeString(guidelineID);
        dest.writeString(guidelineName);
        dest.writeString(abbrName);
        dest.writeString(logName);
        dest.writeString(literaturePage);

        dest.writeValue(isDownloaded);
        dest.writeValue(isBlocked);
        dest.writeValue(isDeleted);
        dest.writeValue(isFree);
        dest.writeValue(isFolderView);
        dest.writeValue(isLandingPageView);

        dest.writeString(iconName);
        dest.writeInt(positionOnHomeScreen);
        dest.writeInt(positionOnTOC);
        dest.writeString(CMSUniqueKey);
        dest.writeInt(viewID);
        dest.writeString(extraParameter);
        dest.writeString(googleAnalyticsName);
        dest.writeString(language);
        dest.writeString(objInteractiveTools);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor, which is the only thing this flag
        // marks.
        return 0;
    }

    /**
     * The static field Android uses to recreate items from a Parcel. newArray only allocates a
     * null-filled array of the given size.
     */
    public static final Creator<GuidelineItem> CREATOR = new Creator<GuidelineItem>() {
        @Override
        public GuidelineItem createFromParcel(Parcel in) {
            return new GuidelineItem(in);
        }

        @Override
        public GuidelineItem[] newArray(int size) {
            return new GuidelineItem[size];
        }
    };

    public String getGuidelineID() {
        return guidelineID;
    }

    public String getGuidelineName() {
        return guidelineName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getSubjectAreaID() {
        return subjectAreaID;
    }

    /**
     * Returns guidelineName, the same value as getGuidelineName.
     */
    public String getProductName() {
        return guidelineName;
    }

    public String getAbbrName() {
        return abbrName;
    }

    public String getLogName() {
        return logName;
    }

    public String getCMSUniqueKey() {
        return CMSUniqueKey;
    }

    public void setCMSUniqueKey(String CMSUniqueKey) {
        this.CMSUniqueKey = CMSUniqueKey;
    }

    public boolean isDownloaded() {
        return isDownloaded;
    }

    public boolean isBlocked() {
        return isBlocked;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public boolean isFree() {
        return isFree;
    }

    public boolean isFolderView() {
        return isFolderView;
    }

    public boolean isLandingPageView() {
        return isLandingPageView;
    }

    public int getPositionOnHomeScreen() {
        return positionOnHomeScreen;
    }

    public int getPositionOnTOC() {
        return positionOnTOC;
    }

    public String getGoogleAnalyticsName() {
        return googleAnalyticsName;
    }

    public int getViewID() {
        return viewID;
    }

    public String getExtraParameter() {
        return extraParameter;
    }

    public String getIconName() {
        return iconName;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getLiteraturePage() {
        return literaturePage;
    }
}
