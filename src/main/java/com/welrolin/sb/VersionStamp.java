/*
 * Holds a product name, a build date and two version triples, one for the engine and one for the
 * pricer, all fixed at construction with no setters. The no-argument constructor supplies the
 * values built into this class. main prints them and, given -check, passes the stamp to
 * VersionCheck.check to verify the installed libraries against it.
 */
package com.welrolin.sb;

public class VersionStamp {
    private String m_productName;
    private String m_buildDate;

    private int m_engMajor;
    private int m_engMinor;
    private int m_engBuild;

    private int m_pcrMajor;
    private int m_pcrMinor;
    private int m_pcrBuild;

    public VersionStamp (String productName, String buildDate, int engMajor, int engMinor, int engBuild, int pcrMajor, int pcrMinor, int pcrBuild) {
        m_productName = productName;
        m_buildDate   = buildDate;

        m_engMajor    = engMajor;
        m_engMinor    = engMinor;
        m_engBuild    = engBuild;

        m_pcrMajor    = pcrMajor;
        m_pcrMinor    = pcrMinor;
        m_pcrBuild    = pcrBuild;
    }

    public VersionStamp () {
       this ("SB JNI/RNI APIs", "Tue Dec 19 21:56:20 2006", 6, 4, 0, 4, 0, 0);
    }

    public String getProductName() { return m_productName; }
    public String getBuildDate() { return m_buildDate; }

    public int getEngineMajor() { return m_engMajor; }
    public int getEngineMinor() { return m_engMinor; }
    public int getEngineBuild() { return m_engBuild; }
    public String getEngineVersionString() { return ""+m_engMajor+"."+m_engMinor+"."+m_engBuild; }

    public int getPricerMajor() { return m_pcrMajor; }
    public int getPricerMinor() { return m_pcrMinor; }
    public int getPricerBuild() { return m_pcrBuild; }
    public String getPricerVersionString() { return ""+m_pcrMajor+"."+m_pcrMinor+"."+m_pcrBuild; }

    /**
     * Only the engine version appears in this text; the pricer version is left out.
     */
    public String toString() {
        return "Product: " + m_productName + ", Version: " +
            getEngineVersionString() + ", build date: " + 
            m_buildDate;
    }

    public static void main (String args[]) {
        // Only a first argument equal to -check triggers the check; further arguments are ignored.
        boolean check = (args.length > 0 && "-check".equals(args[0]));

        VersionStamp vs = new VersionStamp();
        System.out.println(vs);

        if (check) {
            System.out.println();
            boolean ok = new VersionCheck().check(vs);
            if (ok) 
                System.out.println("\nInstallation supported");
            else
                System.out.println("\nInstallation NOT supported");
        }
    }
}
