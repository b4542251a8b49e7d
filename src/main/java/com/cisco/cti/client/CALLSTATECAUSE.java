/*
 * Int codes for the cause behind a call's state, falling into separate ranges: small codes up to
 * 129, REDIRECTED at 200, a block from 500 to 509, and large values written in hex. As
 * compile-time constants they are inlined into the code that uses them, so a changed value needs
 * that code recompiled.
 */
package com.cisco.cti.client;

public interface CALLSTATECAUSE
{
    /**
     * Zero is the no-cause value; no other constant here equals 0.
     */
    final int    NOERROR                              =   0;
    //////////////////////////////////////////////////////////////////////////
    //  CALLSTATECAUSE
    //////////////////////////////////////////////////////////////////////////
    final int UNALLOCATEDNUMBER = 1;
    final int    NOROUTETOTRANSITNET              =   2;
    final int    NOROUTETODDESTINATION            =   3;
    final int    SENDSPECIALINFOTONE              =   4;
    final int    CHANUNACCEPTABLE                 =   6;
    final int    CALLBEINGDELIVERED               =   7;
    final int    CTIPREEMPTNOREUSE                =   8;
    final int    CTIPREEMPTFORREUSE               =   9;
    final int    NORMALCALLCLEARING               =   16;
    final int    USERBUSY                         =   17;
    final int    NOUSERRESPONDING                 =   18;
    final int    NOANSWERFROMUSER                 =   19;
    final int    SUBSCRIBERABSENT                 =   20;
    final int    CALLREJECTED                     =   21;
    final int    NUMBERCHANGED                    =   22;
    final int    EXCHANGEROUTINGERROR             =   25;
    final int    NONSELECTEDUSERCLEARING          =   26;
    final int    DDESTINATIONOUTOFORDER           =   27;
    final int    INVALIDNUMBERFORMAT              =   28;
    final int    FACILITYREJECTED                 =   29;
    final int    RESPONSETOSTATUSENQUIRY           =   30;
    final int    NORMALUNSPECIFIED                =   31;
    final int    NOCIRCAVAIL                      =   34;
    final int    NETOUTOFORDER                    =   38;
    final int    TEMPORARYFAILURE                 =   41;
    final int    SWITCHINGEQUIPMENTCONGESTION     =   42;
    final int    ACCESSINFORMATIONDISCARDED       =   43;
    final int    REQCIRCNAVIL                     =   44;
    final int    CTIPRECEDENCECALLBLOCKED         =   46;
    final int    RESOURCESNAVAIL                  =   47;
    final int    QUALOFSERVNAVAIL                 =   49;
    final int    REQFACILITYNOTSUBSCRIBED         =   50;
    final int    SERVOPERATIONVIOLATED            =   53;
    final int    INCOMINGCALLBARRED               =   54;
    final int    BCNAUTHORIZED                    =   57;
    final int    BCBPRESENTLYAVAIL                =   58;
    final int    SERVNOTAVAILUNSPECIFIED          =   63;
    final int    BEARERCAPNIMPL                   =   65;
    final int    CHANTYPENIMPL                    =   66;
    final int    REQFACILITYNIMPL                 =   69;
    final int    ONLYRDIVEARERCAPAVAIL            =   70;
    final int    SERVOROPTNAVAILORIMPL            =   79;
    final int    INVALIDCALLREFVALUE              =   81;
    final int    IDENTIFIEDCHANDOESNOTEXIST       =   82;
    final int    SUSPCALLBUTNOTTHISONE            =   83;
    final int    CALLIDINUSE                      =   84;
    final int    NOCALLSUSPENDED                  =   85;
    final int    REQCALLIDHASBEENCLEARED          =   86;
    final int    INCOMPATABLEDDESTINATION         =   88;
    final int    DESTNUMMISSANDDCNOTSUB           =   90;
    final int    INVALIDTRANSITNETSEL             =   91;
    final int    INVALIDMESSAGEUNSPECIFIED        =   95;
    final int    MANDATORYIEMISSING               =   96;
    final int    MSGTYPENIMPL                     =   97;
    final int    MSGTYPENCOMPATWCS                =   98;
    final int    IENIMPL                          =   99;
    final int    INVALIDIECONTENTS                =   100;
    final int    MSGNCOMPATABLEWCS                =   101;
    final int    RECOVERYONTIMEREXPIRY            =   102;
    final int    PROTOCOLERRORUNSPECIFIED         =   111;
    final int    CTIPRECEDENCELEVELEXCEEDED       =   122;
    final int    CTIDEVICENOTPREEMPTABLE          =   123;
    final int    OUTOFBANDWIDTH                   =   125;
    final int    INTERWORKINGUNSPECIFIED          =   127;
    final int CTIPRECEDENCEOUTOFBANDWIDTH = 129;
    /**
     * REDIRECTED at 200 stands alone between the small codes ending at 129 and the 500 block.
     */
    final int REDIRECTED =200;
    /**
     * 500 to 505 run without a gap; 506 has no constant, and 507 to 509 follow below.
     */
    final int INTERNALCAUSE = 500;
    final int OUTBOUND_TRANSFER = 501;
    final int OUTBOUND_CONFERENCE = 502;
    final int INBOUND_TRANSFER = 503;
    final int INBOUND_CONFERENCE = 504;
    final int INBOUND_BLINDTRANSFER = 505;

    /**
     * These DPARK names reuse those in CALLREASON, where they are 27 to 29; a type implementing
     * both interfaces cannot refer to the bare names without an ambiguity error, and the values
     * differ, so each must be qualified by its interface.
     */
    final int DPARK_CALLPARK = 507;
    final int DPARK_REVERSION = 508;
    final int DPARK_UNPARK = 509;

    /**
     * Written in hex: 0x40000 is 262144, 0x60000 is 393216 and 0x70000 is 458752 in decimal, as a
     * log printing the int in base ten would show them.
     */
    final int CTICONFERENCEFULL                         =  0x40000;
    final int CALLSPLIT                                     =  0x60000;
    final int    CTIDROPCONFEREE                        =  0x70000;
    /**
     * Each CTICCMSIP value up to 0x5A00007F is a positive int distinct from every other constant
     * in this interface, so a switch can list them all as case labels.
     */
    final int CTICCMSIP400BADREQUEST = 0x01000029;
    final int CTICCMSIP401UNAUTHORIZED = 0x02000015;
    final int    CTICCMSIP402PAYMENTREQUIRED        =   0x03000015;
    final int CTICCMSIP403FORBIDDEN = 0x04000015;
    final int CTICCMSIP404NOTFOUND = 0x05000001;
    final int CTICCMSIP405METHODNOTALLOWED = 0x0600003F;
    final int CTICCMSIP406NOTACCEPTABLE = 0x0700004F;
    final int    CTICCMSIP407PROXYAUTHENTICATIONREQUIRED        =   0x08000015;
    final int    CTICCMSIP408REQUESTTIMEOUT               =      0x09000066;
    final int    CTICCMSIP410GONE              =                     0x0B000016;
    final int    CTICCMSIP411LENGTHREQUIRED              =          0x0C00007F;
    final int    CTICCMSIP413REQUESTENTITYTOOLONG        =         0x0E00007F;
    final int    CTICCMSIP414REQUESTURITOOLONG            =        0x0F00007F;
    final int    CTICCMSIP415UNSUPPORTEDMEDIATYPE         =        0x1000004F;
    final int    CTICCMSIP416UNSUPPORTEDURISCHEME         =        0x1100007F;
    final int    CTICCMSIP420BADEXTENSION                 =        0x1500007F;
    final int    CTICCMSIP421EXTENSTIONREQUIRED            =       0x1600007F;
    final int    CTICCMSIP423INTERVALTOOBRIEF              =       0x1800007F;
    /**
     * Not to be confused with CTICONFERENCEFULL: 0x40000012 is 1073741842, while 0x40000 is
     * 262144.
     */
    final int    CTICCMSIP480TEMPORARILYUNAVAILABLE        =       0x40000012;
    final int    CTICCMSIP481CALLLEGDOESNOTEXIST           =       0x41000029;
    final int    CTICCMSIP482LOOPDETECTED                  =       0x42000019;
    final int    CTICCMSIP483TOOMANYHOOPS                  =       0x43000019;
    final int    CTICCMSIP484ADDRESSINCOMPLETE            =        0x4400001C;
    final int    CTICCMSIP485AMBIGUOUS                 =           0x45000001;
    final int    CTICCMSIP486BUSYHERE                  =           0x46000011;
    final int    CTICCMSIP487REQUESTTERMINATED         =           0x4700001F;
    final int    CTICCMSIP488NOTACCEPTABLEHERE         =          0x4800001F;
    final int    CTICCMSIP491REQUESTPENDING           =            0x4B000011;
    final int    CTICCMSIP493UNDECIPHERABLE           =            0x4D000011;
    final int    CTICCMSIP500SERVERINTERNALERROR    =              0x54000029;
    final int    CTICCMSIP501NOTIMPLEMENTED        =               0x5500004F;
    final int    CTICCMSIP502BADGATEWAY           =                0x56000026;
    /**
     * Compare with CTICCMSIP503SERVICENOTAVAILABLE further down: the names are close but the
     * values, 0x57000029 and 0xa700003F, differ, so testing for one does not match the other.
     */
    final int    CTICCMSIP503SERVICEUNAVAILABLE   =                0x57000029;
    final int    CTICCMSIP504SERVERTIMEOUT       =                 0x58000066;
    final int    CTICCMSIP505SIPVERSIONNOTSUPPORTED        =       0x5900007F;
    final int    CTICCMSIP513MESSAGETOOLARGE              =        0x5A00007F;

//  Global failure
    final int    CTICCMSIP600BUSYEVERYWHERE            =           0xa1000011;
    final int    CTICCMSIP603DECLINE                   =           0xa2000015;
    final int    CTICCMSIP604DOESNOTEXISTANYWHERE      =           0xa3000001;
    final int    CTICCMSIP606NOTACCEPTABLE             =           0xa400001F;

    /**
     * Also negative, like the global failure codes above.
     */
    final int    CTICCMSIP200CALLCOMPLETEDELSEWHERE    =           0xa500001F;
    final int    CTICCMSIP503SERVICENOTAVAILABLE       =           0xa700003F;

}
