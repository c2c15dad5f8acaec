/*
 * Plain mutable holder for one user's account and contact fields, with a getter and setter per
 * field and no logic. Setters store exactly what they are given, null included, so any validation
 * is up to callers.
 */
package org.garlenix.supporting_modules.user_account;

public class UserDetails {

    /**
     * emailId and username are independent fields; nothing here keeps them in step or requires
     * either one.
     */
    private String emailId;
    private String username;
    /**
     * The field name starts with a capital letter, so setTitel assigns it without this, since the
     * parameter differs only in case.
     */
    private String Titel;
    private String name;
    private String vorName;
    /**
     * The int fields here and below read 0 until set, so 0 cannot be told apart from a value never
     * supplied. The String fields start as null.
     */
    private int fachrichtung;
    private String arbeitKlinic;
    private String arbeitAbteilung;
    private String arbeitStrabeHausnummer;
    private String arbeitOrt;
    /**
     * Held as an int, so text such as "01234" must be parsed first and comes back as 1234, without
     * its leading zero.
     */
    private int arbeitPostleitzahl;

    private String zuhauseStrabeHausnummer;
    private String zuhauseOrt;
    /**
     * Same int storage as arbeitPostleitzahl: leading zeros are lost, and an unset value reads as
     * 0.
     */
    private int zuhausePostleitzahl;
    /**
     * telefon1 and telefon2 are free strings with no format check, and either may stay null.
     */
    private String telefon1;
    private String telefon2;


    public String getVorName() {
        return vorName;
    }

    public void setVorName(String vorName) {
        this.vorName = vorName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitel() {
        return Titel;
    }

    public void setTitel(String titel) {
        Titel = titel;
    }

    public int getFachrichtung() {
        return fachrichtung;
    }

    public void setFachrichtung(int fachrichtung) {
        this.fachrichtung = fachrichtung;
    }

    public String getArbeitKlinic() {
        return arbeitKlinic;
    }

    public void setArbeitKlinic(String arbeitKlinic) {
        this.arbeitKlinic = arbeitKlinic;
    }

    public String getArbeitAbteilung() {
        return arbeitAbteilung;
    }

    public void setArbeitAbteilung(String arbeitAbteilung) {
        this.arbeitAbteilung = arbeitAbteilung;
    }

    public String getArbeitStrabeHausnummer() {
        return arbeitStrabeHausnummer;
    }

    public void setArbeitStrabeHausnummer(String arbeitStrabeHausnummer) {
        this.arbeitStrabeHausnummer = arbeitStrabeHausnummer;
    }

    public String getArbeitOrt() {
        return arbeitOrt;
    }

    public void setArbeitOrt(String arbeitOrt) {
        this.arbeitOrt = arbeitOrt;
    }

    public int getArbeitPostleitzahl() {
        return arbeitPostleitzahl;
    }

    public void setArbeitPostleitzahl(int arbeitPostleitzahl) {
        this.arbeitPostleitzahl = arbeitPostleitzahl;
    }

    public String getZuhauseStrabeHausnummer() {
        return zuhauseStrabeHausnummer;
    }

    public void setZuhauseStrabeHausnummer(String zuhauseStrabeHausnummer) {
        this.zuhauseStrabeHausnummer = zuhauseStrabeHausnummer;
    }

    public String getZuhauseOrt() {
        return zuhauseOrt;
    }

    public void setZuhauseOrt(String zuhauseOrt) {
        this.zuhauseOrt = zuhauseOrt;
    }

    public int getZuhausePostleitzahl() {
        return zuhausePostleitzahl;
    }

    public void setZuhausePostleitzahl(int zuhausePostleitzahl) {
        this.zuhausePostleitzahl = zuhausePostleitzahl;
    }

    public String getTelefon1() {
        return telefon1;
    }

    public void setTelefon1(String telefon1) {
        this.telefon1 = telefon1;
    }

    public String getTelefon2() {
        return telefon2;
    }

    public void setTelefon2(String telefon2) {
        this.telefon2 = telefon2;
    }


    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }
}
