/*
 * Plain holder for one entry of the server's PDF list. It is filled from one Result element and
 * read back through its getters when rows are written to the guideline PDF table and folder
 * config. The fields are public as well as exposed by getters.
 */
package org.garlenix.bb_modules.home.home_screen_association.common.guidelines_pdf_manager;

public class PDFItem {
    public String cmsID;
    public int guidelineID;
    public int htmlActiveStatus;
    public int guidelineCounter;
    public String pdfType;
    public String pdfName;
    public String pdfURL;
    public int positionOnToc;

    /**
     * Leaves every field at its Java default: null strings and zero ints.
     */
    public PDFItem(){

    }

    public PDFItem(String cmsID, int guidelineID, int htmlActiveStatus, int guidelineCounter, String pdfType, String pdfName, String pdfURL, int positionOnToc){
        this.cmsID = cmsID;
        this.guidelineID = guidelineID;
        this.htmlActiveStatus = htmlActiveStatus;
        this.guidelineCounter = guidelineCounter;
        this.pdfType = pdfType;
        this.pdfName = pdfName;
        this.pdfURL = pdfURL;
        this.positionOnToc = positionOnToc;
    }

    public String getCmsID() {
        return cmsID;
    }

    public int getGuidelineID() {
        return guidelineID;
    }

    public int getHtmlActiveStatus() {
        return htmlActiveStatus;
    }

    public int getGuidelineCounter() {
        return guidelineCounter;
    }

    public String getPdfType() {
        return pdfType;
    }

    public String getPdfName() {
        return pdfName;
    }

    public String getPdfURL() {
        return pdfURL;
    }

    public int getPositionOnToc() {
        return positionOnToc;
    }
}
