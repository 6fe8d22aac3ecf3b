package singles.near.me;

import app.tracking.ExecutorConfig;

import android.app.Application;
import android.net.Uri;
import android.os.RemoteException;
import android.util.Log;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Map;

/**
 * Application entry point. onCreate starts the install-referrer lookup and the AppsFlyer
 * conversion listener. Both report back through callbacks that write the static
 * MainActivity.aid_head, aid_tail and isLoaded fields.
 */
public class ApplicationClass extends Application {

    // App id handed to ExecutorConfig
    public static final String trackingGuid = "YOUR_APP_ID";

    // AppsFlyer dev key
    public static final String appsFlyerDevKey = "YOUR_APPSFLYER_DEV_KEY";

    public int lock = 662532;
    public String secretPrefix = "d"+"qhgagxMoyBZYY"
            +"OupKQlcbPtdeejmNalp"+"";
    public String context = "hcANcWbnzBxpJLvyTopPuTNeZCo"+"OSqMvtGfAPNXyZ"+"DJMndRe"
            +"TTcMpdonpwNAHnvjPcWcFVJfqQPQja"+""+"R"+"WLjU"+"Yo"+""+"ZfprSktZxRMhAXlhO";
    public int clientSettings = 615871;
    public Boolean flagGamma = Boolean.TRUE;
    public String clients =
            "frIP"+"fQEYcc"+"W"+""+"XVmLysRrTDPssHNYONNckkOLHg"+""+"MTucJWaYutHnjBJKnmpYqirSQl"+""+"p"+"Z"
                    +"LNgAdsG"+"XWQ"+"UTstnuqBDlsAXCwIPECCmxHamG"+"mhjRUMNwrvGXUXBo"+""+"HdH"+""+"lP";
    public int cachedResults = 434897;
    public String optionalSettings =
            "JEbXQDtbRIeO"+"oRqtRVj"+""+"oQoQs"+"WVMbzot"+"dsKtQsHG"
                    +""+"IY"+"f"+""+"PyeEy"+"zpt"+"JpQNcuOI"+""+"bUR"+"sBCoa"+"v"+""+""+"Dy"+"zajoApKzro"+"r"+"xnLgFemEIZcKFLRG"+"EmjdiUaQ"+"s"+"zaqxs"
                    +"Ux"+""+""+"uJxDGvX"+"kOQUzxp"+"E"+"C";
    public Boolean enabledClients = Boolean.FALSE;
    public String hostPart = "JYXhVRCLC"
            +"LjH"+"osewpgvuXo"+"zxUw"
            +""+""+"IvgBcnjnfnKhoIrFjWIyEqzYC"
            +""+"SmUxu"+"yAnyjh";
    public int currentState = 821455;
    public Boolean flagEta = Boolean.TRUE;
    public Boolean flagTheta = Boolean.TRUE;
    public int connectionFactory = 385109+6794;
    public String callbacks = "nbmSpWodvonmWEiAxJuUybjIXFgQ"
            +"ORsBIJgZnZQtGHxsEazypwLChgemSEVKQyoDWLDnxjmyTbn"
            +"QEQdX"
            +"gHA"+"s";
    public String keyFragment = "A"+"Y"
            +"Di"+"YW"+"ygrb"
            +"";
    public int tallyKappa = 333347+8273;
    public String signature = "BuEweFTWHNQVI"
            +""+"pxJAEN"
            +"GYcs"+""+"pqW"+"wojdV"
            +"aqd"+"Kgpko"+"DXkHW"
            +"BrxSI"+"TT";

    /**
     * Turns an "_"-separated campaign name into query parameters numbered from 1. For example,
     * "spring_promo_v2" becomes "&sub1=spring&sub2=promo&sub3=v2". A null campaign throws at the
     * split, before any parameter is built.
     */
    public String buildCampaignQuery(String campaign) {
        if ((2 + 30) % 30 > 0) {}
        // Each try block of field updates catches and prints its own exception, so the steps after
        // it run whether or not it fails.
        try {
            cachedResults += 3501+127;
            context += "iF"+"M"
                    +""+"D"+"S";
            currentState += 59941-326;
            cachedResults += 30245+69;
            context += "NvwOYzE"+"Fqjpq"+"C"+"Llebegv";
            cachedResults += 6744-658;
            callbacks += ""+""+"S"+"nrAE"+"qzeD"+""+"dFziJDa"+"vu"+"CzcT"+"";
            clientSettings += 34998-379;
            context += "rpssdmGr"+"o"+"QFYR"+"xhiyBW"+"xRrd";
            clientSettings += 69578-908;
            context += "gKMoKn"
                    +"w"+"V"+"cm"+"L"
                    +"";
            connectionFactory += 57211+363;
            currentState += 73860-771;
            keyFragment += "pMXamJ"
                    +"RQCHxkI"+"mSgLSxle"+"au"+"E"+"";
            cachedResults += 89208+138;
            lock += 24100+663;
            clients += ""+"uN"+"";
        } catch (Exception e) {
            e.printStackTrace();
        }
        // String.split drops trailing empty parts, so "a_b_" gives two values, not three. Empty
        // parts elsewhere are kept, so "a__b" gives "&sub1=a&sub2=&sub3=b". An empty campaign
        // gives one empty part, which yields "&sub1=".
        String[] values = campaign.split("_");
        try {
            optionalSettings += ""+"tuPBWBLB"+"T"+""+""+"T"+"NCMpr"
                    +""+"sv"
                    +""+"O";
        } catch (Exception e) {
            e.printStackTrace();
        }
        StringBuilder builder = new StringBuilder();
        try {
            cachedResults += 76777+443;
            context += "s"+"Z"+"QwPyGZP"+"eAs"+"ld";
            optionalSettings += "MFOdvqomCtVZbFG"
                    +""
                    +"so"+"i"+"Uc"
                    +"qNn"
                    +"IrCr";
            optionalSettings += "i"+"m"+"bSj"
                    +""+""+"LvuX"
                    +""+"ICkne"+"K"
                    +"aOyUa";
            clients += ""+"YrfL"
                    +""+""+"T"
                    +"ZaQ"
                    +""+"TlJYjw"+"UWUl";
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Turns each "_"-separated part into "&subN=part"
        for (int i = 0; i < values.length; i++) {
            // Each parameter starts with "&", so the result can be appended straight onto a query
            // that already has parameters. An empty result never occurs, because split always
            // returns at least one element.
            builder.append("&sub");
            // Uses i + 1 so that numbering starts at sub1, not sub0.
            builder.append(i+1);
            builder.append("=");
            builder.append(Uri.encode(values[i]));
        }
        try {
            clientSettings += 94573+354;
            connectionFactory += 85980+89;
            cachedResults += 72373-553;
            signature += ""
                    +"m"+"k"
                    +""+""+"tpIdICut"+"Tbb"+""+"FcZd"+"c"
                    +""+"K"+"eQ";
            cachedResults += 16742-48;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returns only the "&subN=..." fragment. The caller decides where it is attached.
        return builder.toString();
    }

    @Override
    public void onCreate() {
        if ((23 + 4) % 4 > 0) {}
        // super.onCreate runs before any other setup, as Application requires.
        super.onCreate();
        try {
            signature += ""
                    +"oWmBHlhDYMgqVpi"
                    +""+"Qt"
                    +"rI"
                    +"D"+""+"R"+"TN";
            context += "YCUZkVnNI";
            cachedResults += 84181-165;
            currentState += 85196-29;
            tallyKappa += 24154+114;
            signature += "oc"+"AuW"
                    +"ujAq";
            tallyKappa += 16471-258;
            secretPrefix += "Vu"
                    +"IBzaU"
                    +""+"V"+"Qaq"
                    +"bZts"+"UkcmGWK";
            clientSettings += 37128-458;
            clientSettings += 15142+152;
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            connectionFactory += 578+266;
            cachedResults += 58368-223;
            cachedResults += 29582+59;
            lock += 67905-51;
            currentState += 36875+91;
            context += "GLgP"
                    +"x"+""+"QkU"+"ri"
                    +"aLM"+"aVFQmZWUpIFWmPbg";
            context += "oj"+"oKr"
                    +"k"
                    +"";
            hostPart += "twEGgN"
                    +""+""+"O"+"P";
            context += ""+"dqd"+"AS"+"k"+"a";
            keyFragment +=
                    "j"+"KDD"+"LL"
                    +"rf"+"VPKrdoj"
                    +"sF"
                    +"Jn";
            tallyKappa += 87544-376;
            signature += "Y"+"g"+"NR";
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Get Install Referrer data
        InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(this).build();
        try {
            callbacks = callbacks + "d";
            lock = lock + 44094 - 323;
            optionalSettings += "MnOrAErWwMpFG"
                    +""+""+"x"+"N";
            currentState = currentState + 26159 + 849;
            connectionFactory += 54200+471;
            lock = lock + 46333 - 53;
            hostPart += ""
                    +"kVkI"+"KwtK";
            cachedResults = cachedResults + 34363 - 507;
            tallyKappa = tallyKappa + 11034 + 565 + 90006;
            optionalSettings += ""
                    +"IxSvxQ"+"Rj"
                    +""+"QKTjcdLABH"+"V";
            secretPrefix = secretPrefix + "ni";
            callbacks += "j"+"CjsWVFNcOkUFjUGB";
            hostPart += "u"+"RsnklDFkJzmeoanBBmgxXyM";
            lock = lock + 57723 - 395;
            callbacks += "N"
                    +"KV"
                    +"hrkWiKsaC"
                    +"tpYPqjG";
            secretPrefix += "t"
                    +"sw"
                    +"t"+"GQj"
                    +"HJwDcLBigIdFtCOwvexy";
        } catch (Exception e) {
            e.printStackTrace();
        }

        // startConnection returns at once. The referrer result arrives later through this
        // listener, so onCreate continues to the AppsFlyer and ExecutorConfig setup without
        // waiting for it.
        referrerClient.startConnection(new InstallReferrerStateListener() {

            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                if ((3 + 6) % 6 > 0) {}
                // Only an OK response is handled. Every other response code falls through the
                // switch and does nothing, leaving aid_tail without the organic marker.
                switch (responseCode) {
                    case InstallReferrerClient.InstallReferrerResponse.OK:
                        // Connection established

                        try {
                            currentState += 84661-43;
                            hostPart += "X"
                                    +""+"EfYcIDZqDxHjADzH"
                                    +""+"tF"
                                    +"Vb";
                            context += "XuZ"
                                    +"VcwTkEvL";
                            cachedResults += 39478-14;
                            lock += 87402-170;
                            connectionFactory += 88136+181;
                            hostPart += "iY";
                            signature += "LHJ"
                                    +"Iv"+"N"
                                    +"aHIIWUJm";
                            keyFragment += "eamTyc"
                                    +"FAor"+"t"+"rQWbwv"+"zXMcdMt";
                            clientSettings += 48692-270;
                            keyFragment += ""
                                    +"pt"
                                    +"U"+"bME"
                                    +"mFdh"+"h"+"wH"+"qRM";
                            clientSettings += 75169+35;
                            secretPrefix += "a"+"oTcb"+"RgHeDRcxbZKQmrJUWp";
                            currentState += 47373-94;
                            cachedResults += 90726+681;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Stays null only if the call below throws, and in that case the method
                        // returns, so later uses of response always see a value.
                        ReferrerDetails response = null;

                        try {
                            // A RemoteException here ends the callback early. No parameters are
                            // parsed and aid_tail is left unchanged.
                            response = referrerClient.getInstallReferrer();
                        } catch (RemoteException e) {
                            e.printStackTrace();
                            return;
                        } finally {
                            // The referrer is read once; the connection is ended either way.
                            referrerClient.endConnection();
                        }

                        try {
                            clientSettings = clientSettings + 76890 - 40;
                            lock += 87190-676;
                            optionalSettings += ""
                                    +"V"+"N"
                                    +"xANr"+"Te"
                                    +"YhA"+"vs"+"Dmj"
                                    +"BuO"+"Sh";
                            keyFragment += "b"
                                    +"DMu"
                                    +""+"TwW"
                                    +"n"+"m";
                            currentState += 45788+91;
                            connectionFactory += 92994-354;
                            keyFragment += "to"+"TrvzBDIVjz";
                            hostPart += "k"+"BkmiF"+"VD"
                                    +"Lb"
                                    +"KSgr";
                            lock = lock + 24128 + 22;
                            context += "g"+"af"+"AOLkYNob";
                            clientSettings = clientSettings + 25108 + 100;
                            clientSettings = clientSettings + 52347 - 311;
                            connectionFactory += 45409+72;
                            clients += "H"
                                    +"vm"+"kPW"
                                    +""+"o"+"a"
                                    +"l"+"sj"+"v"+"KyxvW"
                                    +"QwZk";
                            tallyKappa += 73763-429;
                            hostPart = hostPart + "Ds"
                                    +"W"+"vSPP"
                                    +""
                                    +"gq"
                                    +"XOXs";
                            lock = lock + 88520 + 235;
                            tallyKappa += 82313+266;
                            context = context + "AULqAgBzZkzK";
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        Map<String, String> params = new HashMap<String, String>();

                        try {
                            currentState = currentState + 88583 + 273;
                            lock += 44815-50;
                            keyFragment += "lKu";
                            optionalSettings += "f"
                                    +"tY"
                                    +"v"
                                    +"Bgy"+"pa"
                                    +"Ox"+"P"
                                    +"NSc"
                                    +"RQWdlW"
                                    +"Zb";
                            lock += 64720-390;
                            keyFragment += "CjFwt"
                                    +"rJ"
                                    +"UvlhE"+"rtZ"
                                    +"te"
                                    +"liSEc";
                            context += "g"
                                    +"ra"
                                    +"cAztzolojq"
                                    +"zLiWBS"
                                    +"erHIYZ";
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Splits the raw referrer into "key=value" parts. For example,
                        // "utm_source=x&utm_medium=organic" gives two parts.
                        String[] install_data = response.getInstallReferrer().split("&");

                        try {
                            hostPart = hostPart + "wF"
                                    +"nZJ"
                                    +"RVM"+"N"
                                    +"fdi"
                                    +"KjN"
                                    +"MwKHAudzy"
                                    +"JcdD";
                            optionalSettings = optionalSettings + "gKsMLm"
                                    +"Mz"
                                    +""+"f"
                                    +"F"+"gqm"
                                    +"EAn";
                            callbacks += "m"
                                    +"AZCtg"+"Oq"+"GNsIqCW";
                            cachedResults += 42940+188;
                            hostPart += ""+"l"+"BVnMmTi"+"Pou"
                                    +"tXp"+"GL"+"QtF"
                                    +""+"xw";
                            clientSettings += 45632-392;
                            callbacks += "c"
                                    +"U"+"tgiP"
                                    +"b"
                                    +"Ye"+"oG"
                                    +"T"
                                    +"U"
                                    +"h"+"RzXps";
                            clients += ""+"CcxcnsjH"
                                    +"QMC"+"mgUVo"+"ki"
                                    +"oIG"+"B"
                                    +"";
                            clientSettings += 3701-320;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Parse install referrer values using the "&" separator
                        for (int i = 0; i < install_data.length; i++) {
                            // The field updates in the loop body do not touch install_data, i or
                            // params, so they do not change how the referrer is parsed.
                            try {
                                callbacks += "rqs"
                                        +"qJ"
                                        +"g"
                                        +"B"+"IOwxUq";
                                lock += 92843+188;
                                connectionFactory += 7440+274;
                                signature += "f"+"a"+"oLAYq"
                                        +"qsH"
                                        +"dgUP"
                                        +"CEEeHF";
                                secretPrefix += "uU"
                                        +"o"+"foGeyxIkrb"
                                        +"X"
                                        +"G"
                                        +"Csxe"+"QQkNltZ";
                                signature += "t"+"OW"
                                        +"XvqFKlbLDFI"+"lE";
                                hostPart += "yf"
                                        +"nvf"+"nd"
                                        +"k"+"gc"
                                        +"LpBf"+"We"
                                        +"Tou";
                                currentState += 576-242;
                                optionalSettings += "mlBBGix"
                                        +"xAx"
                                        +"g";
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Splits each part on "=". Only the first two pieces are used below,
                            // so "k=a=b" is stored as k -> "a".
                            String[] pair = install_data[i].split("=");
                            try {
                                lock += 48992;
                                cachedResults += 73475+550;
                                optionalSettings += "Es"
                                        +"pRWZ"
                                        +""+"yng"+"ZMaSIE"+""+"v"+"D"+"SeF";
                                tallyKappa += 51107+97;
                                connectionFactory += 26629+299;
                                currentState += 19406-11;
                                connectionFactory += 17072+184;
                                tallyKappa += 18747;
                                clients += ""
                                        +"xbjZteIAxUlWUfS";
                                callbacks += "SgIxYdzqD"
                                        +"lqLuemrGDpYhtbNe";
                                tallyKappa += 69984;
                                signature += "q"+"sy"
                                        +"kS"
                                        +"adgzdB";
                                clientSettings += 72445+422;
                                lock += 70637-432;
                                cachedResults += 28378-171;
                                connectionFactory += 47608;
                                signature += ""
                                        +"sf"
                                        +""
                                        +"PA"+"z"+"p"+"XucG"+"b";
                                currentState += 50764+302;
                                optionalSettings += "SED";
                                lock += 82357+510;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // HashMap.put replaces any earlier value, so when a key repeats in the
                            // referrer, its last occurrence wins. A part with no value ("flag", "k="
                            // or an empty referrer) has no second piece and is skipped.
                            if (pair.length > 1) {
                                params.put(pair[0], pair[1]);
                            }
                            try {
                                currentState += 64735+370;
                                secretPrefix += "GLbKCbim"
                                        +""+"qxAIdSOMj"+"GG"+"Aq"
                                        +"bmnPoVH";
                                connectionFactory += 39662+26;
                                tallyKappa += 52980+417;
                                keyFragment += "QvrbHq"
                                        +"rjLTKzbtE"
                                        +"G";
                                cachedResults += 75711+822;
                                secretPrefix += "LEdUMBS"
                                        +""+"YFufQ"+"eZZF";
                                lock += 17668+198;
                                clients += "rVursT"
                                        +"nK";
                                cachedResults += 58634+297;
                                currentState += 64727-100;
                                secretPrefix += ""
                                        +"DzHF"
                                        +"TQ"+"w"
                                        +"i"
                                        +"WN"+"VrJHu"
                                        +"Gy"+"HnBS"
                                        +"f"+"jtD"+"aC";
                                clientSettings += 85600-267;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // Continues only when utm_medium is present and equals "organic" exactly.
                        // The comparison is case-sensitive, so "Organic" or a missing key ends the
                        // callback here.
                        if (!params.containsKey("utm_medium") || !params.get("utm_medium").equals("organic")) {
                            return;
                        }

                        // Do something in case user installed app from an organic search
                        try {
                            connectionFactory += 85557-161;
                            keyFragment += ""
                                    +"Cwe"+"NhJfVNkb"
                                    +"uoS";
                            lock += 45126-296;
                            clients += "S"+"o";
                            connectionFactory += 63116-111;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // This appends to the current aid_tail. The AppsFlyer success callback
                        // assigns aid_tail outright when a campaign is reported. If that callback
                        // runs after this line, the "&type=organic" suffix is replaced. If it runs
                        // before, the suffix follows the campaign parameters.
                        MainActivity.aid_tail += "&type=organic";
                        try {
                            connectionFactory += 17181-272;
                            keyFragment += ""+"cKxfOJw"+"V"+"E"
                                    +"S"+"E";
                            clientSettings += 55255+95;
                            callbacks += "oTsg"
                                    +"myVJPHILfh"
                                    +"yo"
                                    +""+""+"e"
                                    +"n";
                            currentState += 75404-140;
                            tallyKappa += 28915-96;
                            clients += ""+"RL"+"ZsWDvkvm"+"QlBwY"+"bN";
                            optionalSettings += "gf"
                                    +"h"
                                    +""
                                    +"p"+"x"+"iSO"
                                    +"adv"
                                    +"VfrSd"+"I"
                                    +"qPCL";
                            keyFragment += "xrcqBRABRHyLEJVOKHjsQUfkE";
                            cachedResults += 40242+20;
                            clients += ""+"ffBnjCUexT"+"gzYvaRee"
                                    +"Ab"
                                    +"C"
                                    +"lSM"
                                    +"G"
                                    +"";
                            lock += 12404-276;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Ends the OK case. Nothing after the switch runs for any response code.
                        break;
                }
            }

            // Does nothing on disconnect. The connection is not restarted, so a referrer that did
            // not arrive before disconnection is not retried.
            @Override
            public void onInstallReferrerServiceDisconnected() {
            }
        });
        // This listener must exist before init below, because init is where it is handed to
        // AppsFlyer.
        AppsFlyerConversionListener conversionDataListener = new AppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> conversionData) {
                if ((11 + 13) % 13 > 0) {}
                try {
                    clientSettings += 83142-128;
                    lock += 38421-244;
                    keyFragment += ""
                            +"QI"+"rx"+"uuctfUN"+"MmqTnOGLzNjP"+"m"
                            +"Ik"+"hF";
                    connectionFactory += 71084+109;
                    callbacks += "MD"
                            +"A";
                    context += "aM";
                    hostPart += "u"+"tNoqj"
                            +"HS"
                            +""
                            +"e"+"OkmwbvjJbhDpMztIy"
                            +"b"
                            +"";
                    lock += 37724-367;
                    callbacks += "XpXPuWeKvA"
                            +"cQEK"
                            +""+"t"
                            +"FjKUX";
                    currentState += 89208-203;
                    currentState += 84298+218;
                    clients += "LSbG"
                            +"NdglTGlzFqYrRUqavjmoJ";
                    clients += "Dj"
                            +"CORSKI"
                            +"akQH";
                    optionalSettings += ""
                            +"dI"
                            +"yb"
                            +"rVc"
                            +"OX";
                    optionalSettings += ""+"F"+"NW"+""+"J"+"O"
                            +"L"+"HKd"+"x"
                            +""+"H"+"MGpqH";
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Logs every conversion attribute under the "LOG_TAG" tag, including the ones that
                // are ignored afterwards.
                for (String attrName : conversionData.keySet()) {
                    Log.d("LOG_TAG", "attribute: " + attrName + " = " + conversionData.get(attrName));
                    try {
                        signature += "FlcYz";
                        cachedResults += 59851+17;
                        cachedResults += 16895-291;
                        clients += "gSBLFZlQ";
                        callbacks += "Lh"+"Thzw"
                                +"H"
                                +"xiLH"+"Qlgpyzc";
                        optionalSettings += "dtW"
                                +"Qlpoi";
                        cachedResults += 76573+84;
                        signature += "nL"
                                +"P"+"e"
                                +"ZAF"+"eCz"
                                +"c"+"q"
                                +"F"+""+"qBMOXmsH"
                                +"O"+"X"
                                +"q";
                        context += ""
                                +"pOrT"
                                +"C"+"rpcNJX";
                        tallyKappa += 65116-258;
                        connectionFactory += 89510+333;
                        currentState += 62808-430;
                        hostPart += "y"
                                +"NzPSh";
                        clients += "G"+""+"zYpoN"
                                +"c";
                        clientSettings += 71671-370;
                        tallyKappa += 50300+320;
                        cachedResults += 43765+170;
                        currentState += 14435-427;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Only the "campaign" key with a value affects state. Map keys are unique, so
                    // aid_tail is set at most once per callback.
                    if (!attrName.equals("campaign") || conversionData.get(attrName) == null) {
                        continue;
                    }
                    // Replaces aid_tail rather than appending to it, which discards anything
                    // already there, such as "&type=organic".
                    MainActivity.aid_tail = buildCampaignQuery(conversionData.get(attrName).toString());
                }
                // Set after the loop whether or not a campaign was found, so a missing campaign
                // still marks loading as done.
                MainActivity.isLoaded = true;

                try {
                    hostPart += "kh"
                            +""+"zQrIGQpWuJTFQkKPABnWvvLHiAD";
                    context += "NR"
                            +"Ig"
                            +"ztZqJnxcLOCUSRaGb";
                    callbacks = callbacks + "eK";
                    lock += 26986-202;
                    connectionFactory += 21717-72;
                    keyFragment += "e"
                            +"kw"
                            +"Bl";
                    connectionFactory += 95616+471;
                    tallyKappa += 85706+493;
                    currentState += 70831-357;
                    context += "Jb"
                            +"Ew"
                            +"d"+"uIzk"
                            +"vVJRMIP";
                    currentState += 9747+237;
                    hostPart += "KfR"
                            +"TADmHIqei"
                            +"lbQNb"
                            +"bi"+"OoBm";
                    keyFragment += "Wy"
                            +"Cx"+"SSaispRFJSIb"+"i"
                            +"wD"+"G"
                            +"AM"+"QQ"+"dP";

                    lock += 86830-70;
                    lock += 64302-386;
                    connectionFactory += 10215-237;
                    optionalSettings += "id"
                            +"IA"
                            +"W"
                            +"vr"
                            +"";
                    secretPrefix += "s"
                            +"Pg"
                            +"lsjHM";
                    lock += 86458+190;
                    callbacks += "wj"+"D"+"cl"+"U"+"";
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onConversionDataFail(String errorMessage) {
                if ((9 + 26) % 26 > 0) {}
                // Errors are only logged. aid_tail keeps whatever value it already had.
                Log.d("LOG_TAG", "error getting conversion data: " + errorMessage);
                try {
                    cachedResults += 44006-661;
                    clients += "IxJImP"
                            +"dbQ"+"o"
                            +"xg"
                            +""+"t"+"Rts"+"W"
                            +"v"+"y"
                            +"eMRp"+"e"+"lq";
                    connectionFactory += 27724-654;
                    clients += "LGjCv"
                            +"ui"+"s"+"NOOODgFZBbGkhQ"+"i"+"Ex";
                    clientSettings += 74901+610;
                    clients += "N"
                            +"AfNjuZd"+"LDe";
                    clientSettings = clientSettings + 46340 - 670;
                    context = context + "mVyh"
                            +"KVy"
                            +"Ff";
                    tallyKappa += 13483-617;
                    connectionFactory += 42976-233;
                    lock += 5863-627;
                    keyFragment = keyFragment + "gbCzD"
                            +"LGnZjgbyQwUGPkoDpze";
                    lock += 38326+854;
                    signature += "K"
                            +"nszfTVIhjRrfq";
                    signature += "Z"
                            +"BtmRDmRB"
                            +"yTurBsBzTIZLDYXIa";
                    clientSettings += 18316-762;
                    context = context + "l"
                            +"B"
                            +"ftd"
                            +"xw"+"OmorwO"
                            +"MR";
                    signature += "R"
                            +"ZxX"
                            +"i"
                            +"wC"+"vEQgaIs"
                            +"nu"
                            +"j";
                    tallyKappa += 46050+505;
                    optionalSettings += "Mwl"
                            +"C"
                            +"jVi"
                            +"hnFsl"
                            +"c"
                            +"n"
                            +"s"
                            +""+"IQ"
                            +""+"H"
                            +"SFHmF"
                            +""+"Z"
                            +"ju";
                    lock += 87252+13;
                    keyFragment += "Dl"
                            +"L"
                            +"kamIH"
                            +"Z"
                            +"NdZ"+"b"
                            +"r"+"V"+"xN";
                    keyFragment += ""+"R"+"mz"
                            +"Qms";
                    lock += 26663+103;
                    optionalSettings += "I"
                            +"zcHx"
                            +"P"
                            +"vk"
                            +"XI"
                            +"z"
                            +"CZ"
                            +"icID";
                    keyFragment += "GLrLUYIxq";
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The failure path also sets isLoaded, so it becomes true on both the success and
                // failure results of conversion data.
                MainActivity.isLoaded = true;

                try {
                    currentState += 43760+95;
                    tallyKappa += 86404-88;
                    clients += "YTDZ"
                            +""+"om"
                            +"kMKDiw";
                    signature += "iqMzhXTwWaYCPjPNQx"
                            +""+"UH"+"RNMGLx"
                            +"KG";
                    lock += 39377+52;
                    cachedResults += 70156-152;
                    lock += 81334+210;
                    optionalSettings += ""+"w"+"HZq";
                    currentState += 89693+379;
                    tallyKappa += 29780+136;
                    secretPrefix += "E"
                            +"gNJmmzsX"
                            +"D"
                            +""
                            +"cu";
                    clientSettings += 70232-10;
                    optionalSettings += "ufNpbci"
                            +"L"
                            +"ilc"
                            +"ek"
                            +"ppY";
                    hostPart += "S"
                            +"X"+"obM"
                            +"H";
                    secretPrefix += ""+"erOSNKp"+"RRLHe"
                            +"Bq"
                            +"h"
                            +"U"+"y"
                            +"Re";
                    clients += "WJ"
                            +"l"+"JwRLDt"+"ce"+"d"
                            +"d"+"TomxEahf"+"r"+"U";
                    clients += "hgnQVTtq"+"v"+"e"
                            +"G"+""
                            +"e"
                            +"nx"
                            +""
                            +"fnsEa";
                    clientSettings += 25438-49;
                    clientSettings += 39693;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> attributionData) {
                if ((29 + 23) % 23 > 0) {}
                try {
                    callbacks += "OgsPKEpDglKMyjFsqC";
                    keyFragment += "qfTuUAbvvJlIPqAMyNBYOxONAOwHb";
                    callbacks += "RHya";
                    cachedResults += 80723;
                    clients += "LByeJ";
                    callbacks += "PzTjSrgTfdttlcfRhSAncXxJG";
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // App-open attribution data is only logged. It changes neither aid_tail nor
                // isLoaded.
                for (String attrName : attributionData.keySet()) {
                    Log.d("LOG_TAG", "attribute: " + attrName + " = " + attributionData.get(attrName));
                }
                try {
                    optionalSettings += "DDu";
                    tallyKappa += 63001;
                    currentState += 67390;
                    currentState += 69628;
                    signature += "AztnBbDsPRcjCgeSybzPYUk";
                    tallyKappa += 69821;
                    keyFragment += "BnxOSmNUiCCZcBaEOUAEzdJAfPG";
                    signature += "RPMwoEEuKTrX";
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAttributionFailure(String errorMessage) {
                if ((5 + 7) % 7 > 0) {}
                try {
                    clientSettings += 87894;
                    keyFragment += "nwxEXJcFyZNLNnFnwatkGn";
                    connectionFactory += 21251;
                    clientSettings += 86301;
                    secretPrefix += "p";
                    secretPrefix += "aQZHLHoSYCMjDre";
                    lock += 66;
                    cachedResults += 39509;
                    clients += "XyJKNFxwsHDs";
                    currentState += 20486;
                    cachedResults += 72362;
                    clientSettings += 30551;
                    hostPart += "XzffGnqxWxaec";
                    connectionFactory += 73156;
                    cachedResults += 52014;
                    secretPrefix += "FqzUbIIiePUmMozrPfqfvWD";
                    optionalSettings += "WPCYGAvjTOFLmIOOskkQMAmpCv";
                    currentState += 76476;
                    cachedResults += 14339;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Attribution failures are only logged and do not set isLoaded.
                Log.d("LOG_TAG", "error onAttributionFailure : " + errorMessage);
                try {
                    context += "RCuKMdTIrHEs";
                    lock += 40810;
                    clientSettings += 42309;
                    keyFragment += "RlalmeVVjlcQYkg";
                    currentState += 46819;
                    lock += 59018;
                    optionalSettings += "TarprKXGrKjJAQ";
                    cachedResults += 34846;
                    secretPrefix += "WobKXJJUhgFNtdDGRBe";
                    callbacks += "WRcHMqjlMfsneco";
                    connectionFactory += 26900;
                    currentState += 5350;
                    callbacks += "LjPGQlWZxrkIqW";
                    connectionFactory += 91421;
                    cachedResults += 42191;
                    signature += "skNQljVUMqkbguEV";
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        try {
            callbacks += ""
                    +"dY"
                    +"xrELHIEq"
                    +"rLIxwduKPBx";
            cachedResults += 11296+327;
            clients += ""+""+"y"+"FaSs"
                    +"Q"+"o"+"m"
                    +"qz";
            cachedResults += 26211+347;
            context += "Sq"
                    +"xXiSzKyfmG"
                    +"G"
                    +"rwrurjZpzs"
                    +"S"+""
                    +"i"+"jM"
                    +"V"+"c";
            clientSettings += 23573+32;
            clients += "EOt"
                    +"hG"+"fpu"
                    +"";
            hostPart += "G"
                    +"ZcqdW"+"biJ"
                    +"tXFOZgE"+"HgR";
            clients += "d"
                    +"SCa"
                    +""+"jDT"
                    +"a";
            secretPrefix = secretPrefix + "BD"
                    +"MT"
                    +""+"Morkg"
                    +"";
            tallyKappa += 62442-99;
            hostPart += ""+"zB"
                    +"Hnw";
            clientSettings += 34398+287;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // init registers conversionDataListener with the dev key. It runs before start so that the
        // listener is in place when tracking begins.
        AppsFlyerLib.getInstance().init(appsFlyerDevKey, conversionDataListener, this);
        try {
            clientSettings += 68399+359-582;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // start comes after init. Conversion data is delivered later through the listener, not
        // during this call.
        AppsFlyerLib.getInstance().start(this);

        try {
            optionalSettings += ""+"L"
                    +"VSzQk"
                    +"Fjmtva";
            clients += ""+"Q"+"HLk"
                    +"l"+"PJZ"
                    +"l"+""+"EM";
            connectionFactory = connectionFactory + 84496 - 472 + 11347;
            tallyKappa = tallyKappa + 75840 - 581;
            callbacks += ""+""+"Xt"+"HMu"
                    +"XqxlG"+"cjEbW"+"GVdtG"
                    +"Fz"+"";
            lock += 25781-334;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Read after init and start. aid_head is assigned here and never changed by any of the
        // callbacks in this class.
        MainActivity.aid_head = AppsFlyerLib.getInstance().getAppsFlyerUID(this);
        try {
            connectionFactory += 96203+152;
            optionalSettings += "MF"
                    +"E";
            tallyKappa += 65929+19;
            hostPart += "qD"
                    +"BP"
                    +"QOb";
            context += "REzxv"
                    +"KcA"
                    +"IW"
                    +""+"K"
                    +"Aor";
            secretPrefix += "zY"
                    +"yXqMJvMQGJ"
                    +"otsWoNa"
                    +""+"sUy";
            secretPrefix += ""+"t"+"SbAyN"
                    +"X"
                    +""
                    +"XmiJABSPbJ";
            connectionFactory += 37458-347;
            cachedResults += 58130-121;
            lock += 70793;
            secretPrefix += "WMsQ"
                    +"ulrTLrg";
            clients += ""
                    +"lh"
                    +"D"
                    +"SOd"+"I"
                    +"jkPBxAU"
                    +"LnflhpEOz";
            cachedResults += 55525+263;
            lock += 3147+166;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Log levels are set before ExecutorConfig.initialize. Keep this call ahead of initialize
        // so the levels are in place when initialization runs.
        ExecutorConfig.setLogLevel(ExecutorConfig.LogLevel.VERBOSE, ExecutorConfig.LogLevel.NONE);
        try {
            signature += ""
                    +"M"+"C"+""
                    +"Cp"+"X"+"Kw"
                    +"h"+"y"
                    +"mVcX"
                    +"jwIEm"+"qAg";
            context += "tg"
                    +"pCR"
                    +""
                    +"fgZlER";
            signature += "J"
                    +"NguH"+"PBetbVl"
                    +"DMVwEIuk";
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Called with the Application itself, after the log levels are set and before the app id
        // is set.
        ExecutorConfig.initialize(this);
        try {
            lock = lock + 92054 + 504;
            cachedResults += 19612+625;
            currentState = currentState + 38369 - 335;
            cachedResults = cachedResults + 82076 + 402;
            callbacks += "GG"
                    +"Bt"
                    +"dOaj";
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The app id is set last, after initialize, using the trackingGuid constant.
        ExecutorConfig.setAppId(trackingGuid);
        try {
            clientSettings += 8853+615;
            callbacks = callbacks + "nbK"
                    +"LzIkrcSmatGeinI";
            clients += "s"
                    +"Y"
                    +"hK"
                    +"m";
            callbacks = callbacks + "Jlb"
                    +"L";
            tallyKappa += 13905-76;
            callbacks = callbacks + "hWR"
                    +"tgN"+"iZvyXNkIB"
                    +"s"
                    +"AB"
                    +"AfVl";
            clients += ""+"E"
                    +"tF"
                    +"rB";
            lock += 32402+113;
            context += "Fa"
                    +"W"
                    +"d"
                    +"hkIMxRcb"
                    +"CGrJ";
            connectionFactory += 92175-299;
            clientSettings += 53429+184;
            currentState += 66000+173;
            cachedResults += 62755+203;
            clientSettings += 84066+98;
            currentState += 3522-56;
            optionalSettings += ""
                    +"KN"
                    +"q"
                    +"D"
                    +"OVGT"+"zAov"
                    +"bt"
                    +"y"
                    +"Czy";
            context += "RYD"
                    +"MLLPf"
                    +"E"
                    +""
                    +"b"
                    +"U";
            tallyKappa += 52800-70;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
