/*
 * Hosts the game's single Android activity. It loads the native engine libraries, opens a
 * full-screen GL view with the screen held on, reads the SIM operator into imsi, and starts the
 * first scene once the surface has the shape the requested orientation calls for. Purchases go
 * through the static Handler myHandler: a message code picks a dialog or order routine, and that
 * routine builds orderNews objects carrying a type and a pay code. Type 0 uses the long codes and
 * is chosen only when imsi equals CM; type 1 uses short numbered codes. Their success callbacks
 * credit crystals, set unlock flags or activate the game, then save through PlayMainLayer. Much of
 * the state is public static and is read by callbacks long after it was set, so onCreate must
 * finish before any purchase path runs, and purchase() must store purchaseID before MSG_FUFEI is
 * handled.
 */
package com.ypy.whirlwind;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.hexiang.wy.gameLayer.PlayMainLayer;
import com.hexiang.wy.gameLayer.ShopLayer;
import com.hexiang.wy.gameLayer.ShopWealevelLayer;
import com.hexiang.wy.gameLayer.TaskLayer;
import com.hexiang.wy.gameScene.LogoScene;
import com.hexiang.wy.util.Sound;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.opengl.WYGLSurfaceView;
import com.wiyun.engine.types.WYSize;

import java.util.Calendar;

import mm.purchasesdk.Purchase;

/**
 * Implements the Director lifecycle interface, so the engine's pause, resume, end, capture and
 * surface callbacks below reach this activity once onCreate has registered it with the Director.
 */
public class ddhActivity extends Activity implements Director.IDirectorLifecycleListener {

    /**
     * Runs once, when the class is first initialized, so all six native libraries are loaded
     * before onCreate builds the engine's GL view. They load in the order listed, and a library
     * that cannot be found throws UnsatisfiedLinkError here, before any activity code runs.
     */
    static
    {
        System.loadLibrary("wiskia");
        System.loadLibrary("xml2");
        System.loadLibrary("wiengine");
        System.loadLibrary("wiengine_binding");
        System.loadLibrary("box2d");
        System.loadLibrary("wisound");
    }
    
    /**
     * Assigned at the top of onCreate to the newest activity. The static dialog, Toast and order
     * code in this class uses it as its Context, so none of that code may run before onCreate has
     * set it.
     */
    public static ddhActivity instance;
    public static Purchase purchase;
    
    /**
     * Copied from DisplayMetrics.density in onSurfaceChanged, and stays 0 until the first surface
     * change that passes the orientation check.
     */
    public static float screen_density;//屏幕密度

    /**
     * Window size divided by a 480 by 800 reference, set once in onSurfaceChanged. For example, an
     * 800 by 1280 window gives 800/480 ≈ 1.667 for X and 1280/800 = 1.6 for Y.
     */
    public static float screen_kx;      //背景图片X伸缩倍数
    public static float screen_ky;      //背景图片Y伸缩倍数

    /**
     * The same window size measured against a 320 by 480 reference instead. The same 800 by 1280
     * window gives 2.5 for X and about 2.667 for Y.
     */
    public static float sprite_kx;      //精灵图片X伸缩倍数
    public static float sprite_ky;      //精灵图片Y伸缩倍数

    public static boolean isDebug = false;//是否是debug版本
    public static boolean isTeachStage = true; //是否处于教程界面
    /**
     * Set to true together with hasActived when an activation order succeeds, either through
     * UnloadSongLan(3) or through purchaseSuccess with KaiQi, and written out at once with
     * PlayMainLayer.saveGame.
     */
    public static boolean isBuyGameStage = false; //是否已付费激活
    /**
     * The three slots start false, and no code in this class writes them.
     */
    public static boolean[] isOpenChoicePerson = new boolean[3]; //是否处于精灵购买界面  初始人物解锁那关
    private static final String APPID = "YOUR_APP_ID";  
    private static final String APPKEY = "YOUR_APP_KEY"; 
    /**
     * Long pay codes sent with order type 0, which the code chooses only when imsi equals CM. The
     * other operators use the short numbered codes written inline at each order.
     */
    static final String KAIQI_PAYCODE = "30000765052501";      /*激活关卡的付费代码*/ 
    static final String DIAMOND12_PAYCODE = "30000765052502";  /*购买12个粉水晶或900个蓝水晶的付费代码*/ 
    static final String DIAMOND21_PAYCODE = "30000765052503";  /*购买21个粉水晶或1575个蓝水晶的付费代码*/ 
    static final String DIAMOND44_PAYCODE = "30000765052504";  /*购买44个粉水晶或3300个蓝水晶的付费代码*/ 
    static final String DIAMOND96_PAYCODE = "30000765052505";  /*购买96个粉水晶或7200个蓝水晶的付费代码*/ 
    static final String UNLOADSongLan_PAYCODE = "30000765052506";  /*解锁人物圣辉歌兰斯蒂的付费代码*/ 
    static final String UNLOADAlice = "30000765052507";  /*解锁人物*/ 
    static final String UNLOADAnnie = "30000765052508";  /*解锁人物*/ 

    /**
     * Slots 0, 1 and 2 belong to the three characters unlocked by UnloadSongLan(0), (1) and (2)
     * and by purchaseSuccess. This class only ever sets them to true and never clears them.
     */
    public static boolean[] unloadSuccess = new boolean[3];    //是否解锁成功
    public static boolean buyDiamondSuccess = false;    //是否购买水晶成功
    /**
     * A value of 0 makes a crystal purchase refresh the ShopLayer counters. Any other value,
     * including the initial -1, refreshes the ShopWealevelLayer counters instead, so the caller
     * must set this before opening the crystal dialog.
     */
    public static int buyDiamondPos = -1;               //代表从主页面还是从WealevelScene页面购买水晶
    /**
     * Becomes true only inside an activation success callback, and is saved right after it is set.
     */
    public static boolean hasActived = false;           //是否激活
    /**
     * onDirectorPaused acts on the running game only when this equals 1. Other values leave the
     * game untouched when the engine pauses.
     */
    public static int scene_states = 0;                 //当前处于哪个场景 1代表游戏
    /**
     * Day-of-month numbers compared by initTaskDay. When both hold -1, no day has been recorded
     * yet and the first-run branch is taken.
     */
    public static int cur_day = -1;                     //当前日期
    public static int last_day = -1;                    //上一次存盘日期

    /**
     * Created in onCreate and set as the content view. The engine draws into it, and its surface
     * callbacks lead to onSurfaceChanged.
     */
    protected WYGLSurfaceView mGLView;
    /**
     * Created in onCreate with the activity. doOrder passes its mListener into every type-0 order,
     * so a type-0 order cannot be built before onCreate runs.
     */
    public static mmBillings mmbilling = null;   
    /**
     * Values for Message.what. Each one matches a single branch of handleMessage below.
     */
    public static final byte MSG_GOLD  = 0x00;
    public static final byte MSG_FUFEI = 0x01;	
    public static final byte MSG_BUYSongLan = 0x02;
    public static final byte MSG_BUYAlice = 0x03;
    public static final byte MSG_BUYAnnie = 0x04;
    public static final byte MSG_JIHUO = 0x05;
    public static final byte MSG_PAYCODE = 0x06;
    /**
     * An index from 0 to 7 into the purchase constants below, and -1 until purchase() stores one.
     * order() indexes an array with it, and purchaseSuccess and purchaseFailed switch on it, so it
     * must hold a valid index before MSG_FUFEI is handled.
     */
    private int purchaseID = -1;
    /**
     * Purchase indices. order() uses each as a position in its payCodes array and, plus one, as
     * the last digit of the short code; for example, Diamond_44 = 3 gives the short code 0004.
     */
    public static final int KaiQi      = 0; 
    public static final int Diamond_12 = 1; 
    public static final int Diamond_21 = 2; 
    public static final int Diamond_44 = 3; 
    public static final int Diamond_96 = 4; 
    public static final int UnloadSongLan  = 5; 
    public static final int UnloadAlice    = 6; 
    public static final int UnloadAnnie    = 7;     
    /**
     * Hold the most recent order object of each kind built by doOrder. A new order of the same
     * type replaces the previous reference.
     */
    static mmBillings.myOrder order;		
    static mmBillings.wpayOrder worder;
    /**
     * Not read or written anywhere in this class. Type-0 orders take their listener from mmbilling
     * instead.
     */
    private IAPListener mListener;
    /**
     * Created on first use by showProgressDialog and then reused, so at most one progress dialog
     * exists per activity.
     */
    private ProgressDialog mProgressDialog;
    /**
     * The no-argument Handler binds to the Looper of the thread that initializes this class, and
     * handleMessage runs on that thread. Sending one of the MSG_ codes therefore moves the dialog
     * and order work there, and any code outside 0 to 6 falls through the switch and is ignored.
     */
    public static Handler myHandler = new Handler()  
    {
        public void handleMessage(Message msg) 
        {
            switch(msg.what) 
            {        
            case MSG_FUFEI: //购买激活
                // Relies on purchaseID, which purchase() stores just before it sends this code.
                // Sending MSG_FUFEI any other way leaves the index at its last value, or at -1.
                instance.order();                   
                break;
            case MSG_GOLD:  //购买水晶
                // Opens the two-level crystal dialog. The amount credited later depends on
                // diamondType and buyDiamondPos at the time the order succeeds.
                showBuyGold(); 
                break;   
            case MSG_BUYSongLan:
            	// The three character codes pass 0, 1 and 2, and MSG_JIHUO below passes 3. That
            	// value selects the game-activation branch of the same method.
            	UnloadSongLan(0); 
                break;    
            case MSG_BUYAlice:
            	UnloadSongLan(1); 
                break;    
            case MSG_BUYAnnie:
            	UnloadSongLan(2); 
                break;    
            case MSG_JIHUO:
            	UnloadSongLan(3); 
                break;    
            case MSG_PAYCODE:
                // msg.obj must be an orderNews, because doOrder casts it without a check and reads
                // its type and paycode.
                ddhActivity.doOrder(msg);
                break;
            }
        }
    };
    /**
     * Guards onSurfaceChanged so the scale factors are computed and the first scene is run only
     * once per activity.
     */
    private boolean mStarted;
    /**
     * Non-null exactly while a lock is held. onPause releases and clears it, and onResume
     * reacquires it only when it is null.
     */
    private PowerManager.WakeLock mWakeLock;//声明电源管理器用于配置是否锁屏

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Set first so that mmBillings, the dialogs and the Toasts built from static code can use
        // instance as their Context.
        instance = this;
        
        PowerManager pm = (PowerManager)this.getSystemService(Context.POWER_SERVICE);//得到系统电源管理
        // A bright-screen wake lock taken here and released in onPause. Because onResume acquires
        // only when the field is null, the onResume that follows onCreate does not take a second
        // lock.
        mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "XYTEST");//保持屏幕常亮
        mWakeLock.acquire();
        // Remove title bar
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Remove notification bar
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // FLAG_KEEP_SCREEN_ON also keeps the display awake while this window is visible,
        // independent of the wake lock above.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Create our OpenGLView
        mGLView = new WYGLSurfaceView(this); //建立GLSurfaceView
        // requestWindowFeature above must come before this call, because Android throws if a
        // window feature is requested after the content has been set.
        setContentView(mGLView);//显示自定义试图
        
        // Makes the hardware volume keys change the music stream while this activity is in front,
        // rather than the ringer volume.
        setVolumeControlStream(AudioManager.STREAM_MUSIC); // 调整音量键指向音乐音量
        // Built after instance is set and before any purchase path can run, since doOrder reads
        // mmbilling.mListener.
        mmbilling = new mmBillings(instance);
        
        //根据SIM卡判断运营商
        getImsi(this);
         
        // Registers for the Director's lifecycle and surface callbacks. onSurfaceChanged, which
        // starts the first scene, fires only after this registration.
        Director.getInstance().addLifecycleListener(this);
        
        // load the music
        Sound.loadMusicBg(Sound.music_bgId);   
        // Background music and effects are loaded by id from Sound before the saved game and the
        // task day are read.
        Sound.loadMusicEffect(Sound.music_effectId); 
        
        //检测游戏状态
        PlayMainLayer.loadgame();

        //初始化任务天数
       initTaskDay();
        // Logs at error level so the lifecycle trace stands out in logcat. The message carries no
        // error.
        Log.e("onCreate", "onCreate");
    }
     //判断运营商   
    public static int CM = 46002;
    public static int CU = 46001;
    public static int CT = 46003;   
    public static int UNKNOWN = 0;
    /**
     * UNKNOWN and this initial value are both 0, so until getImsi runs every purchase check
     * behaves as it would for an unknown SIM.
     */
    public static int imsi = 0; 
    //解锁人物
    public static void UnloadSongLan(int val){
        switch(val)
        {
        case 0:
            if(imsi == CM) 
            {  
                // The new object is not kept in a variable, so anything it does comes from its
                // construction. success() runs later, when the order reports back.
                new orderNews(0,UNLOADSongLan_PAYCODE)
                {
                    @Override
                    public void success() 
                    {
                        // Only the flag is set here. Nothing is saved or shown on this path,
                        // unlike the activation branch.
                        unloadSuccess[0] = true;       
                    }
                    @Override
                    public void failure() 
                    {
                    }
                };
            }  
            else if(imsi == CU || imsi == CT) 
            {
                // Built on the static instance, so this has to run on the thread that owns the
                // activity's windows, which is why it is reached through myHandler.
                AlertDialog.Builder songLanBuilder = new AlertDialog.Builder(instance); 
                songLanBuilder.setIcon(R.drawable.icon);
                // Confirmation text for the CU and CT path. No order is placed until the positive
                // button is pressed.
                songLanBuilder.setTitle("付费提示").setMessage("您正在使用正版游戏，只需花费4.00元，就可以解锁人物圣辉歌兰斯蒂");
                songLanBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() 
                {  
                    @Override
                    public void onClick(DialogInterface dialog, int which) 
                    {
                        // The short code 0006 equals UnloadSongLan (5) plus one, the same rule
                        // that order() uses to build its short codes.
                        new orderNews(1,"0006")
                        {
                            @Override
                            public void success() 
                            {
                                unloadSuccess[0] = true; 
                            }
                            @Override
                            public void failure() 
                            {

                            }
                        };
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() 
                {    
                    @Override
                    public void onClick(DialogInterface dialog, int which) {      
                        // Cancelling only closes the dialog, so no order is created and
                        // unloadSuccess stays unchanged.
                        dialog.cancel();
                    }
                });   
                songLanBuilder.create().show();
            }  
            break;
        case 1:
            if(imsi == CM) 
            {     
                // Same flow as case 0, but with the pay code for the second character and slot 1
                // of unloadSuccess.
                new orderNews(0,UNLOADAlice)
                {
                    @Override
                    public void success() 
                    {
                        unloadSuccess[1] = true;                  
                    }
                    @Override
                    public void failure() 
                    {
                    }
                };
            } 
            else if(imsi == CU || imsi == CT) 
            {  
                AlertDialog.Builder aliceBuilder = new AlertDialog.Builder(instance); 
                aliceBuilder.setIcon(R.drawable.icon);
                aliceBuilder.setTitle("付费提示").setMessage("您正在使用正版游戏，只需花费4.00元，就可以解锁人物急速艾丽丝");
                aliceBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() 
                {  
                    @Override
                    public void onClick(DialogInterface dialog, int which) 
                    {
                        // 0007 equals UnloadAlice (6) plus one.
                        new orderNews(1,"0007")
                        {
                            @Override
                            public void success() 
                            {
                                // Console output only. The flag on the next line is what the rest
                                // of the game sees.
                                System.out.println("解锁人物急速艾丽丝");
                                unloadSuccess[1] = true; 
                            }
                            @Override
                            public void failure() 
                            {
                                System.out.println("解锁人物急速艾丽丝 失败");	
                            }
                        };
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() 
                {    
                    @Override
                    public void onClick(DialogInterface dialog, int which) {      
                        dialog.cancel();
                    }
                });   
                aliceBuilder.create().show();               
            }
            break;   
        case 2:
            if(imsi == CM) 
            {  
                // Third character: long pay code on CM, with success setting slot 2.
                new orderNews(0,UNLOADAnnie)
                {
                    @Override
                    public void success() 
                    {
                        unloadSuccess[2] = true;                  
                    }
                    @Override
                    public void failure() 
                    {
                    }
                };
            } 
            else if(imsi == CU || imsi == CT) 
            { 
                AlertDialog.Builder annieBuilder = new AlertDialog.Builder(instance); 
                annieBuilder.setIcon(R.drawable.icon);
                annieBuilder.setTitle("付费提示").setMessage("您正在使用正版游戏，只需花费4.00元，就可以解锁人物紫电安妮");
                annieBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() 
                {  
                    @Override
                    public void onClick(DialogInterface dialog, int which) 
                    {
                        // 0008 equals UnloadAnnie (7) plus one.
                        new orderNews(1,"0008")
                        {
                            @Override
                            public void success() 
                            {
                                unloadSuccess[2] = true; 
                            }
                            @Override
                            public void failure() 
                            {
                            }
                        };
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() 
                {    
                    @Override
                    public void onClick(DialogInterface dialog, int which) {      
                        dialog.cancel();
                    }
                });   
                annieBuilder.create().show();                  
            }
            break; 
        case 3:
            if(imsi == CM) 
            {   
                // Activation success sets both flags and saves at once, so the activated state is
                // already in the saved game before the Toast appears.
                new orderNews(0,KAIQI_PAYCODE)
                {
                    @Override
                    public void success() 
                    {
                        hasActived = true;
                        isBuyGameStage = true;
            	        PlayMainLayer.saveGame();
                        Toast.makeText(instance, "激活游戏成功",Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void failure() 
                    {
                    }
                };
            } 
            else if(imsi == CU || imsi == CT) 
            {  
                AlertDialog.Builder activateBuilder = new AlertDialog.Builder(instance);
                activateBuilder.setIcon(R.drawable.icon);
                activateBuilder.setTitle("付费提示").setMessage("您正在使用正版游戏，您只需花费4.00元，就可以激活所有游戏关卡");
                activateBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() 
                {  
                    @Override
                    public void onClick(DialogInterface dialog, int which) 
                    {
                        // 0001 equals KaiQi (0) plus one, the first short code.
                        new orderNews(1,"0001")
                        {
                            @Override
                            public void success() 
                            {
                            	hasActived = true;
                            	isBuyGameStage = true;
                            	PlayMainLayer.saveGame();
                                Toast.makeText(instance, "激活游戏成功",Toast.LENGTH_SHORT).show();
                            }
                            @Override
                            public void failure()
                            {
                            }
                        };
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() 
                {    
                    @Override
                    public void onClick(DialogInterface dialog, int which) {      
                        dialog.cancel();
                    }
                });   
                activateBuilder.create().show();
            }
            break; 
        }
    }
 
    /**
     * Set to the row picked in the first crystal dialog: 0 for the first type, 1 for the second,
     * and -1 before any pick. Success callbacks read it when the order finishes, not when it was
     * placed, and any value other than 0 credits the second counter.
     */
    static int diamondType = -1;    //购买水晶的类型： 粉水晶还是蓝水晶
    /**
     * Shows a two-level dialog: the first level lists two crystal types, and the second lists four
     * pack sizes for the chosen type. With imsi equal to CM the rows show plain amounts and start
     * type-0 orders with the long codes. For any other imsi, UNKNOWN included, the rows show
     * prices and start type-1 orders with codes 0002 to 0005. Every success adds the amount for
     * the chosen type, saves, and writes both totals into the labels picked by buyDiamondPos.
     */
    public static void showBuyGold() //显示购买水晶
    {
        String[] crystalTypes = new String[]{"粉水晶","蓝水晶"};
        // The four item arrays follow the same order as the switch cases below, so row 2 of any
        // list means the 44-crystal or 3300-crystal pack. The two types pay the same price for the
        // same row.
        final String[] purpleItems = new String[]{"12个粉水晶","21个粉水晶","44个粉水晶","96个粉水晶"};
        final String[] purplePriceItems = new String[]{"3元购买12个粉水晶","5元购买21个粉水晶","10元购买44个粉水晶","20元购买96个粉水晶"};
        final String[] blueItems = new String[]{"900个蓝水晶","1575个蓝水晶","3300个蓝水晶","7200个蓝水晶"};
        final String[] bluePriceItems = new String[]{"3元购买900个蓝水晶","5元购买1575个蓝水晶","10元购买3300个蓝水晶","20元购买7200个蓝水晶"};
        AlertDialog.Builder builder = new AlertDialog.Builder(instance); 
        builder.setIcon(R.drawable.icon).setTitle("水晶购买");
        builder.setItems(crystalTypes, new DialogInterface.OnClickListener() 
        { 
            @Override
            public void onClick(DialogInterface dialog, int which) {  
                // Stored in the static field so the nested success callbacks, which run later, can
                // still tell which type was chosen.
                diamondType = which;//得到类型
                {
                    AlertDialog.Builder builder2 = new AlertDialog.Builder(instance);
                    // The second dialog's title and rows depend on this choice, but its pay codes
                    // do not: the same row starts the same order for either type.
                    if(diamondType == 0) //当购买的粉水晶时
                    {
                        builder2.setIcon(R.drawable.icon).setTitle("请选择粉水晶数量");
                        
                        // Only CM gets the plain-amount list with long codes. The else branch
                        // covers every other operator value.
                        if(imsi == CM) 
                        {   
                            builder2.setItems(purpleItems, new DialogInterface.OnClickListener() 
                            {
                                public void onClick(DialogInterface dialog,int which) 
                                {
                                    switch(which) 
                                    {
                                    case 0:
                                         // Row 0: the 12-crystal or 900-crystal pack, ordered with
                                         // the first long diamond code.
                                         new orderNews(0,DIAMOND12_PAYCODE)
                                        {
                                            @Override
                                            public void success() 
                                            {
                                            	// Reads the static diamondType, which still holds
                                            	// the first dialog's choice unless another pick
                                            	// changed it before this order finished.
                                            	if(diamondType == 0) 
                                            	{
                                            		PlayMainLayer.cur_purple_crystal += 12;
                                                    Toast.makeText(instance, "你获得12个粉水晶",Toast.LENGTH_SHORT).show();
                                            	}
                                            	else 
                                            	{
                                            		PlayMainLayer.cur_blue_crystal += 900;
                                                    Toast.makeText(instance, "你获得900个蓝水晶",Toast.LENGTH_SHORT).show();
                                            	}
                                            	
                                            	// Saving comes before the label update, so the
                                            	// stored total does not depend on which shop layer
                                            	// is on screen.
                                            	PlayMainLayer.saveGame();
 
                                            	// The labels here are static fields of the shop
                                            	// layer. The layer named by buyDiamondPos must have
                                            	// created them, or setText fails after the save has
                                            	// already happened.
                                            	if(buyDiamondPos == 0) 
                                            	{ 
                                            		System.out.println("12个粉水晶900个蓝水晶00");
                                            		// Shows the full totals; for example, 30 crystals
                                            		// plus a 12 pack displays 42.
                                            		ShopLayer.atlas_purple_crystal.setText(""+PlayMainLayer.cur_purple_crystal);
                                            		ShopLayer.atlas_blue_crystal.setText(""+PlayMainLayer.cur_blue_crystal);
                                            	}
                                            	else
                                            	{ 
                                            		System.out.println("12个粉水晶900个蓝水晶11");
                                            		ShopWealevelLayer.atlas_purple_crystal.setText(""+PlayMainLayer.cur_purple_crystal);
                                            		ShopWealevelLayer.atlas_blue_crystal.setText(""+PlayMainLayer.cur_blue_crystal);
                                            	} 
                                            }
                                            @Override
                                            public void failure()
                                            {
                                            }
                                        };
                                        break;
                                    case 1:
                                         // Row 1: the 21-crystal or 1575-crystal pack.
                                         new orderNews(0,DIAMOND21_PAYCODE)
                                        {
                                        	 
                                            @Override
                                            public void success() 
                                            {
                                            	if(diamondType == 0) 
                                            	{
                                            		// Adds 21 to the first type. The second type gets
                                            		// 1575 instead, the same 75-to-1 ratio as the other
                                            		// packs, such as 12 and 900.
                                            		PlayMainLayer.cur_purple_crystal += 21;
                                                    Toast.makeText(instance, "你获得21个粉水晶",Toast.LENGTH_SHORT).show();
                                            	}
                                            	else 
                                            	{
                                            		PlayMainLayer.cur_blue_crystal += 1575;
                                                    Toast.makeText(instance, "你获得1575个蓝水晶",Toast.LENGTH_SHORT).show();
                                            	}
                                            	
                                            	PlayMainLayer.saveGame();
 
                                            	if(buyDiamondPos == 0) 
                                            	{
                                            		ShopLayer.atlas_purple_crystal.setText(""+PlayMainLayer.cur_purple_crystal);
                                            		ShopLayer.atlas_blue_crystal.setText(""+PlayMainLayer.cur_blue_crystal);
                                            	}
                                            	else 
                                            	{
                                            		ShopWealevelLayer.atlas_purple_crystal.setText(""+PlayMainLayer.cur_purple_crystal);
                                            		ShopWealevelLayer.atlas_blue_crystal.setText(""+PlayMainLayer.cur_blue_crystal);
                                            	} 
                                            }
                                            @Override
                                            public void failure()
                                            {
                                            }
                                        };
                                        break;
                                    case 2:
                                         // Row 2: the 44-crystal or 3300-crystal pack.
                                         new orderNews(0,DIAMOND44_PAYCODE)
                                        {
                                            @Override
                                            public void success() 
                                            {
                                            	if(diamondType == 0) 
                                            	{
                                            		PlayMainLayer.cur_purple_crystal += 44;
                                                    Toast.makeText(instance, "你获得44个粉水晶",Toast.LENGTH_SHORT).show();
                                            	}
                                            	else 
                                            	{
                                            		PlayMainLayer.cur_blue_crystal += 3300;
                                                    Toast.makeText(instance, "你获得3300个蓝水晶",Toast.LENGTH_SHORT).show();
                                            	}
                                            	
                                            	PlayMainLayer.saveGame();
 
                                            	if(buyDiamondPos == 0) 
                                            	{
                                            		ShopLayer.atlas_purple_crystal.setText(""+PlayMainLayer.cur_purple_crystal);
                                            		ShopLayer.atlas_blue_crystal.setText(""+PlayMainLayer.cur_blue_crystal);
                                            	}
                                            	else 
                                            	{
                                            		ShopWealevelLayer.atlas_purple_crystal.setText(""+PlayMainLayer.cur_purple_crystal);
                                            		ShopWealevelLayer.atlas_blue_crystal.setText(""+PlayMainLayer.cur_blue_crystal);
                                            	} 
                                            }
                                            @Override
                                            public void failure() 
                                            {
                                            }
                                        };
                                        break;
                                    case 3:
                                         // Row 3: the 96-crystal or 7200-crystal pack, the largest
                                         // on offer.
                                         new orderNews(0,DIAMOND96_PAYCODE)
                                        {
                                            @Override
                                            public void success() 
                                            {
                                            	if(diamondType == 0) 
                                            	{
                                            		PlayMainLayer.cur_purple_crystal += 96;
                                                    Toast.makeText(instance, "你获得96个粉水晶",Toast.LENGTH_SHORT).show();
                                            	}
                                            	else 
                                            	{
                                            		PlayMainLayer.cur_blue_crystal += 7200;
                                                    Toast.makeText(instance, "你获得7200个蓝水晶",Toast.LENGTH_SHORT).show();
                                            	}
                                            	
                                            	PlayMainLayer.saveGame();
 
                                            	if(buyDiamondPos == 0) 
                                            	{
                                            		ShopLayer.atlas_purple_crystal.setText(""+PlayMainLayer.cur_purple_crystal);
                                            		ShopLayer.atlas_blue_crystal.setText(""+PlayMainLayer.cur_blue_crystal);
                                            	}
                                            	else 
                                            	{
                                            		ShopWealevelLayer.atlas_purple_crystal.setText(""+PlayMainLayer.cur_purple_crystal);
                                            		ShopWealevelLayer.atlas_blue_crystal.setText(""+PlayMainLayer.cur_blue_crystal);
                                            	}
                                            }
                                            @Override
                                            public void failure() 
                                            {
                                            }
                                        };
                                        break;
                                    } 
                                }
                            }); 
                        }
                        else
                        {
                            // SIMs other than CM, including UNKNOWN, get the price list and short
                            // codes. Unlike UnloadSongLan, this method shows the dialog without
                            // checking for CU or CT.
                            builder2.setItems(purplePriceItems, new DialogInterface.OnClickListener() 
                            {
                                public void onClick(DialogInterface dialog,int which) 
                                {
                                    switch(which) 
                                    {
                                    case 0:
                                        // Codes 0002 to 0005 equal Diamond_12 to Diamond_96 (1 to
                                        // 4) plus one, the same mapping that order() derives.
                                        new orderNews(1,"0002")
                                        {
                                            @Override
                                            public void success() 
                                            {
                                            	// On this path diamondType is 0, so the first branch
                                            	// credits 12.
                                            	if(diamondType == 0) 
                                            	{
                                            		PlayMainLayer.cur_purple_crystal += 12;
                                                    Toast.makeText(instance, "你获得12个粉水晶",Toast.LENGTH_SHORT).show();
                                            	}
                                            	else 
                                            	{
                                            		PlayMainLayer.cur_blue_crystal += 900;
                                                    Toast.makeText(instance, "你获得900个蓝水晶",Toast.LENGTH_SHORT).show();
                                            	}
                                            	
                                            	PlayMainLayer.saveGame();
 
                                            	if(buyDiamondPos == 0) 
                                            	{
                                            		ShopLayer.atlas_purple_crystal.setText(""+PlayMainLayer.cur_purple_crystal);
                                            		ShopLayer.atlas_blue_crystal.setText(""+PlayMainLayer.cur_blue_crystal);
                                            	}
                                            	else 
                                            	{
                                            		ShopWealevelLayer.atlas_purple_crystal.setText(""+PlayMainLayer.cur_purple_crystal);
                                            		ShopWealevelLayer.atlas_blue_crystal.setText(""+PlayMainLayer.cur_blue_crystal);
                                            	}
                                            }
                                            @Override
                                            public void failure()
                                            {
                                            }
                                        };
                                        break; 
                                    case 1:
                                        // 0003 equals Diamond_21 (2) plus one.
                                        new orderNews(1,"0003")
                                        {
                                            @Override
                                            public void success() 
                                            {
                                            	if(diamondType == 0) 
                                            	{
                                            		PlayMainLayer.cur_purple_crystal += 21;
                                                    Toast.makeText(instance, "你获得21个粉水晶",Toast.LENGTH_SHORT).show();
                                            	}
                                            	else 
                                            	{
                                            		PlayMainLayer.cur_blue_crystal += 1575;
                                                    Toast.makeText(instance, "你获得1575个蓝水晶",Toast.LENGTH_SHORT).show();
                                            	}
                                            	
                                            	PlayMainLayer.saveGame();
 
                                            	if(buyDiamondPos == 0) 
                                            	{
                                            		ShopLayer.atlas_purple_crystal.setText(""+PlayMainLayer.cur_purple_crystal);
                                            		ShopLayer.atlas_blue_crystal.setText(""+PlayMainLayer.cur_blue_crystal);
                                            	}
                                            	else 
                                            	{
                                            		ShopWealevelLayer.atlas_purple_crystal.setText(""+PlayMainLayer.cur_purple_crystal);
                                            		ShopWealevelLayer.atlas_blue_crystal.setText(""+PlayMainLayer.cur_blue_crystal);
                                            	}
                                            }
                                            @Override
                                            public void failure()
                                            {
                                            }
                                        };	 	
                                        break; 
                                    case 2:
                                        // 0004 equals Diamond_44 (3) plus one.
                                        new orderNews(1,"0004")
                                        {
                                            @Override
                                            public void success() 
                                            {
                                            	if(diamondType == 0) 
                                            	{
                                            		PlayMainLayer.cur_purple_crystal += 44;
                                                    Toast.makeText(instance, "你获得44个粉水晶",Toast.LENGTH_SHORT).show();
                                            	}
                                            	else 
                                            	{
                                            		PlayMainLayer.cur_blue_crystal += 3300;
                                                    Toast.makeText(instance, "你获得3300个蓝水晶",Toast.LENGTH_SHORT).show();
                                            	}
                                            	
                                            	PlayMainLayer.saveGame();
 
                                            	if(buyDiamondPos == 0) 
                                            	{
                                            		ShopLayer.atlas_purple_crystal.setText(""+PlayMainLayer.cur_purple_crystal);
                                            		ShopLayer.atlas_blue_crystal.setText(""+PlayMainLayer.cur_blue_crystal);
                                            	}
                                            	else 
                                            	{
                                            		ShopWealevelLayer.atlas_purple_crystal.setText(""+PlayMainLayer.cur_purple_crystal);
                                            		ShopWealevelLayer.atlas_blue_crystal.setText(""+PlayMainLayer.cur_blue_crystal);
                                            	}
                                            }
                                            @Override
                                            public void failure()
                                            {
                                            }
                                        };
                                        break; 
                                    case 3:
                                         // 0005 equals Diamond_96 (4) plus one, the last of the
                                         // crystal codes.
                                         new orderNews(1,"0005")
                                        {
                                            @Override
                                            public void success() 
                                            {
                                            	if(diamondType == 0) 
                                            	{
                                            		PlayMainLayer.cur_purple_crystal += 96;
                                                    Toast.makeText(instance, "你获得96个粉水晶",Toast.LENGTH_SHORT).show();
                                            	}
                                            	else 
                                            	{
                                            		PlayMainLayer.cur_blue_crystal += 7200;
                                                    Toast.makeText(instance, "你获得7200个蓝水晶",Toast.LENGTH_SHORT).show();
                                            	}
                                            	
                                            	PlayMainLayer.saveGame();
 
                                            	if(buyDiamondPos == 0) 
                                            	{
                                            		ShopLayer.atlas_purple_crystal.setText(""+PlayMainLayer.cur_purple_crystal);
                                            		ShopLayer.atlas_blue_crystal.setText(""+PlayMainLayer.cur_blue_crystal);
                                            	}
                                            	else 
                                            	{
                                            		ShopWealevelLayer.atlas_purple_crystal.setText(""+PlayMainLayer.cur_purple_crystal);
                                            		ShopWealevelLayer.atlas_blue_crystal.setText(""+PlayMainLayer.cur_blue_crystal);
                                            	}
                                            }
                                            @Override
                                            public void failure()
                                            {
                                            }
                                        };
                                        break;
                                    } 
                                }
                            }); 
                        }
                    }
                    else //当购买的是蓝水晶时
                    {
                        // Second-type branch. Its title and item labels differ from the first
                        // type's, but the order codes below are the same.
                        builder2.setIcon(R.drawable.icon).setTitle("请选择蓝水晶数量");  
                        if(imsi == CM) 
                        {   
                            // Same long codes as the first type's CM list. Only diamondType makes
                            // these orders credit the second counter.
                            builder2.setItems(blueItems, new DialogInterface.OnClickListener() 
                            {
                                public void onClick(DialogInterface dialog,int which) 
                                {
                                    switch(which) 
                                    {
                                    case 0:
                                         new orderNews(0,DIAMOND12_PAYCODE)
                                        {
                                            @Override
                                            public void success() 
                                            {
                                            	// diamondType is 1 on this path, so the else branch
                                            	// adds 900 of the second type.
                                            	if(diamondType == 0) 
                                            	{
                                            		PlayMainLayer.cur_purple_crystal += 12;
                                                    Toast.makeText(instance, "你获得12个粉水晶",Toast.LENGTH_SHORT).show();
                                            	}
                                            	else 
                                            	{
                                            		PlayMainLayer.cur_blue_crystal += 900;
                                                    Toast.makeText(instance, "你获得900个蓝水晶",Toast.LENGTH_SHORT).show();
                                            	}
                                            	
                                            	PlayMainLayer.saveGame();
 
                                            	if(buyDiamondPos == 0) 
                                            	{
                                            		ShopLayer.atlas_purple_crystal.setText(""+PlayMainLayer.cur_purple_crystal);
                                            		ShopLayer.atlas_blue_crystal.setText(""+PlayMainLayer.cur_blue_crystal);
                                            	}
                                            	else 
                                            	{
                                            		ShopWealevelLayer.atlas_purple_crystal.setText(""+PlayMainLayer.cur_purple_crystal);
                                            		ShopWealevelLayer.atlas_blue_crystal.setText(""+PlayMainLayer.cur_blue_crystal);
                                            	}
                                            }
                                            @Override
                                            public void failure()
                                            {
                                            }
                                        };
                                        break;
                                    case 1:
                                         new orderNews(0,DIAMOND21_PAYCODE)
                                        {
                                            @Override
                                            public void success() 
                                            {
                                            	// With diamondType 1 the else branch adds 1575.
                                            	if(diamondType == 0) 
                                            	{
                                            		PlayMainLayer.cur_purple_crystal += 21;
                                                    Toast.makeText(instance, "你获得21个粉水晶",Toast.LENGTH_SHORT).show();
                                            	}
                                            	else 
                                            	{
                                            		PlayMainLayer.cur_blue_crystal += 1575;
                                                    Toast.makeText(instance, "你获得1575个蓝水晶",Toast.LENGTH_SHORT).show();
                                            	}
                                            	
                                            	PlayMainLayer.saveGame();
 
                                            	if(buyDiamondPos == 0) 
                                            	{
                                            		ShopLayer.atlas_purple_crystal.setText(""+PlayMainLayer.cur_purple_crystal);
                                            		ShopLayer.atlas_blue_crystal.setText(""+PlayMainLayer.cur_blue_crystal);
                                            	}
                                            	else 
                                            	{
                                            		ShopWealevelLayer.atlas_purple_crystal.setText(""+PlayMainLayer.cur_purple_crystal);
                                            		ShopWealevelLayer.atlas_blue_crystal.setText(""+PlayMainLayer.cur_blue_crystal);
                                            	}
                                            }
                                            @Override
                                            public void failure()
                                            {
                                            }
                                        };
                                        break;
                                    case 2:
                                         new orderNews(0,DIAMOND44_PAYCODE)
                                        {
                                            @Override
                                            public void success() 
                                            {
                                            	// With diamondType 1 the else branch adds 3300.
                                            	if(diamondType == 0) 
                                            	{
                                            		PlayMainLayer.cur_purple_crystal += 44;
                                                    Toast.makeText(instance, "你获得44个粉水晶",Toast.LENGTH_SHORT).show();
                                            	}
                                            	else 
                                            	{
                                            		PlayMainLayer.cur_blue_crystal += 3300;
                                                    Toast.makeText(instance, "你获得3300个蓝水晶",Toast.LENGTH_SHORT).show();
                                            	}
                                            	
                                            	PlayMainLayer.saveGame();
 
                                            	if(buyDiamondPos == 0) 
                                            	{
                                            		ShopLayer.atlas_purple_crystal.setText(""+PlayMainLayer.cur_purple_crystal);
                                            		ShopLayer.atlas_blue_crystal.setText(""+PlayMainLayer.cur_blue_crystal);
                                            	}
                                            	else 
                                            	{
                                            		ShopWealevelLayer.atlas_purple_crystal.setText(""+PlayMainLayer.cur_purple_crystal);
                                            		ShopWealevelLayer.atlas_blue_crystal.setText(""+PlayMainLayer.cur_blue_crystal);
                                            	}
                                            }
                                            @Override
                                            public void failure()
                                            {
                                            }
                                        };
                                        break;
                                    case 3:
                                    	 new orderNews(0,DIAMOND96_PAYCODE)
                                        {
                                            @Override
                                            public void success() 
                                            {
                                            	// With diamondType 1 the else branch adds 7200.
                                            	if(diamondType == 0) 
                                            	{
                                            		PlayMainLayer.cur_purple_crystal += 96;
                                                    Toast.makeText(instance, "你获得96个粉水晶",Toast.LENGTH_SHORT).show();
                                            	}
                                            	else 
                                            	{
                                            		PlayMainLayer.cur_blue_crystal += 7200;
                                                    Toast.makeText(instance, "你获得7200个蓝水晶",Toast.LENGTH_SHORT).show();
                                            	}
                                            	
                                            	PlayMainLayer.saveGame();
 
                                            	if(buyDiamondPos == 0) 
                                            	{
                                            		ShopLayer.atlas_purple_crystal.setText(""+PlayMainLayer.cur_purple_crystal);
                                            		ShopLayer.atlas_blue_crystal.setText(""+PlayMainLayer.cur_blue_crystal);
                                            	}
                                            	else 
                                            	{
                                            		ShopWealevelLayer.atlas_purple_crystal.setText(""+PlayMainLayer.cur_purple_crystal);
                                            		ShopWealevelLayer.atlas_blue_crystal.setText(""+PlayMainLayer.cur_blue_crystal);
                                            	}
                                            }
                                            @Override
                                            public void failure()
                                            {
                                            }
                                        };
                                        break;
                                    } 
                                }
                            }); 
                        }
                        else  
                        { 
                            // Price list for the second type on SIMs other than CM. Its codes
                            // match the first type's price list row for row.
                            builder2.setItems(bluePriceItems, new DialogInterface.OnClickListener() 
                            {
                                public void onClick(DialogInterface dialog,int which) 
                                {
                                    switch(which) 
                                    {
                                    case 0:
                                       // Same short code as the first type's 12 pack. The amount
                                       // credited comes from diamondType.
                                       new orderNews(1,"0002")
                                        {
                                            @Override
                                            public void success() 
                                            {
                                            	if(diamondType == 0) 
                                            	{
                                            		PlayMainLayer.cur_purple_crystal += 12;
                                                    Toast.makeText(instance, "你获得12个粉水晶",Toast.LENGTH_SHORT).show();
                                            	}
                                            	else 
                                            	{
                                            		PlayMainLayer.cur_blue_crystal += 900;
                                                    Toast.makeText(instance, "你获得900个蓝水晶",Toast.LENGTH_SHORT).show();
                                            	}
                                            	
                                            	PlayMainLayer.saveGame();
 
                                            	if(buyDiamondPos == 0) 
                                            	{
                                            		ShopLayer.atlas_purple_crystal.setText(""+PlayMainLayer.cur_purple_crystal);
                                            		ShopLayer.atlas_blue_crystal.setText(""+PlayMainLayer.cur_blue_crystal);
                                            	}
                                            	else 
                                            	{
                                            		ShopWealevelLayer.atlas_purple_crystal.setText(""+PlayMainLayer.cur_purple_crystal);
                                            		ShopWealevelLayer.atlas_blue_crystal.setText(""+PlayMainLayer.cur_blue_crystal);
                                            	}
                                            }
                                            @Override
                                            public void failure()
                                            {
                                            }
                                        };
                                        break; 
                                    case 1:
                                        new orderNews(1,"0003")
                                        {
                                            @Override
                                            public void success() 
                                            {
                                            	if(diamondType == 0) 
                                            	{
                                            		PlayMainLayer.cur_purple_crystal += 21;
                                                    Toast.makeText(instance, "你获得21个粉水晶",Toast.LENGTH_SHORT).show();
                                            	}
                                            	else 
                                            	{
                                            		PlayMainLayer.cur_blue_crystal += 1575;
                                                    Toast.makeText(instance, "你获得1575个蓝水晶",Toast.LENGTH_SHORT).show();
                                            	}
                                            	
                                            	PlayMainLayer.saveGame();
 
                                            	if(buyDiamondPos == 0) 
                                            	{
                                            		ShopLayer.atlas_purple_crystal.setText(""+PlayMainLayer.cur_purple_crystal);
                                            		ShopLayer.atlas_blue_crystal.setText(""+PlayMainLayer.cur_blue_crystal);
                                            	}
                                            	else 
                                            	{
                                            		ShopWealevelLayer.atlas_purple_crystal.setText(""+PlayMainLayer.cur_purple_crystal);
                                            		ShopWealevelLayer.atlas_blue_crystal.setText(""+PlayMainLayer.cur_blue_crystal);
                                            	}
                                            }
                                            @Override
                                            public void failure()
                                            {
                                            }
                                        };	 	
                                        break; 
                                    case 2:
                                        new orderNews(1,"0004")
                                        {
                                            @Override
                                            public void success() 
                                            {
                                            	if(diamondType == 0) 
                                            	{
                                            		PlayMainLayer.cur_purple_crystal += 44;
                                                    Toast.makeText(instance, "你获得44个粉水晶",Toast.LENGTH_SHORT).show();
                                            	}
                                            	else 
                                            	{
                                            		PlayMainLayer.cur_blue_crystal += 3300;
                                                    Toast.makeText(instance, "你获得3300个蓝水晶",Toast.LENGTH_SHORT).show();
                                            	}
                                            	
                                            	PlayMainLayer.saveGame();
 
                                            	if(buyDiamondPos == 0) 
                                            	{
                                            		ShopLayer.atlas_purple_crystal.setText(""+PlayMainLayer.cur_purple_crystal);
                                            		ShopLayer.atlas_blue_crystal.setText(""+PlayMainLayer.cur_blue_crystal);
                                            	}
                                            	else 
                                            	{
                                            		ShopWealevelLayer.atlas_purple_crystal.setText(""+PlayMainLayer.cur_purple_crystal);
                                            		ShopWealevelLayer.atlas_blue_crystal.setText(""+PlayMainLayer.cur_blue_crystal);
                                            	}
                                            }
                                            @Override
                                            public void failure()
                                            {
                                            }
                                        };
                                        break; 
                                    case 3:
                                        new orderNews(1,"0005")
                                        {
                                            @Override
                                            public void success() 
                                            {
                                            	if(diamondType == 0) 
                                            	{
                                            		PlayMainLayer.cur_purple_crystal += 96;
                                                    Toast.makeText(instance, "你获得96个粉水晶",Toast.LENGTH_SHORT).show();
                                            	}
                                            	else 
                                            	{
                                            		PlayMainLayer.cur_blue_crystal += 7200;
                                                    Toast.makeText(instance, "你获得7200个蓝水晶",Toast.LENGTH_SHORT).show();
                                            	}
                                            	
                                            	PlayMainLayer.saveGame();
 
                                            	if(buyDiamondPos == 0) 
                                            	{
                                            		ShopLayer.atlas_purple_crystal.setText(""+PlayMainLayer.cur_purple_crystal);
                                            		ShopLayer.atlas_blue_crystal.setText(""+PlayMainLayer.cur_blue_crystal);
                                            	}
                                            	else 
                                            	{
                                            		ShopWealevelLayer.atlas_purple_crystal.setText(""+PlayMainLayer.cur_purple_crystal);
                                            		ShopWealevelLayer.atlas_blue_crystal.setText(""+PlayMainLayer.cur_blue_crystal);
                                            	}
                                            }
                                            @Override
                                            public void failure()
                                            {
                                            }
                                        };
                                        break;
                                    } 
                                }
                            });  
                        }
                    }
                    // Both cancel handlers are empty, so cancelling only closes the dialog.
                    // diamondType keeps the value chosen in the first dialog.
                    builder2.setNegativeButton("取消",  new DialogInterface.OnClickListener() 
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which) 
                        {
                        }
                    }).create().show();
                }
            }
        })
        .setNegativeButton("取消",  new DialogInterface.OnClickListener() 
        {
            @Override
            public void onClick(DialogInterface dialog, int which) 
            {
            }
        }).create().show(); 
    }
  
    /**
     * Resets the daily tasks when the day changes. On the first run (both values -1) it records
     * today and picks new tasks. Later it compares today's day-of-month with cur_day and, if they
     * differ, picks new tasks, clears the sign-in flag, and zeroes the task counters and done
     * flags. For example, with cur_day 14 and today the 15th, the reset runs and cur_day becomes
     * 15; on the 15th again nothing changes.
     */
    public  void  initTaskDay()
    {
        // Calendar.getInstance uses the device's default time zone, so the day boundary follows
        // local time.
        Calendar c = Calendar.getInstance();  
        if(last_day==-1 && cur_day==-1) 
        {
            // Both values start at the same day, so the else branch sees no change until the
            // day-of-month moves.
            last_day = cur_day = c.get(Calendar.DAY_OF_MONTH);//获取本月第几天	
            Log.e("last_day==", ""+last_day);
            TaskLayer.loadRandomTaskId();
            TaskLayer.isHaveGetQianDao = false; 
        }
        else
        {
            // last_day is reused to hold today's number. Only the day number is compared, so the
            // 15th of one month matches the 15th of the next.
            last_day = c.get(Calendar.DAY_OF_MONTH);//获取本月第几天
            if(last_day!=cur_day)
            {
                // Updates cur_day before the reset work, so a second call on the same day does
                // nothing.
                cur_day = last_day;
                TaskLayer.loadRandomTaskId();
                TaskLayer.isHaveGetQianDao = false; 
                //任务号置零
                for(int i=0;i<TaskLayer.number_task_mons.length;i++)
                {
                    // Loops over whatever lengths TaskLayer gives these arrays, so changing their
                    // size needs no change here.
                    TaskLayer.number_task_mons[i] = 0;
                }
                for(int i=0;i<TaskLayer.task_havedone.length;i++)
                {
                    TaskLayer.task_havedone[i] = false;
                }
            }
        }
    }

    //用于购买
    public static void doOrder(Message msg) 
    {
        //type 0 走 mmBillings.myOrder，type 1 走 mmBillings.wpayOrder
        orderNews ordernews = (orderNews)msg.obj;
        // A type other than 0 or 1 matches neither branch and builds no order.
        if(ordernews.type == 0)
        {
            // Type-0 order, built with the listener from the mmBillings created in onCreate and
            // the long pay code. Its success and failed callbacks forward to the orderNews success
            // and failure.
            order = new mmBillings.myOrder(instance, mmbilling.mListener, ordernews.paycode) 
            {
                @Override
                public void success() 
                {
                    ordernews.success();
                }

                @Override
                public void failed() 
                {
                    ordernews.failure();
                }
            };
        }
        else if(ordernews.type == 1)
        {
            // Type-1 order, which takes only the activity and the short code. Its callbacks
            // forward the same way as the type-0 order's.
            worder = new mmBillings.wpayOrder(instance,ordernews.paycode)
            {
                @Override
                public void success() 
                {
                     ordernews.success();
                }

                @Override
                public void failed() 
                {
                     ordernews.failure();
                }
            };
        }
    }
    
    public void addQQInterface()
    {
        
    }
   
    public void initBilling()
    {
    }
    /**
     * Stores the index and hands the work to myHandler, so order() later runs on the handler's
     * thread with purchaseID already set.
     */
    public void purchase(int purchsID)
    {
        purchaseID = purchsID;
        myHandler.sendEmptyMessage(MSG_FUFEI);
    } 
    
    /**
     * Starts a purchase for the stored purchaseID. It chooses the order type from imsi and derives
     * the pay code, then routes the result to purchaseSuccess or purchaseFailed.
     */
    public void order()
    {
        // The array order must match the index constants KaiQi through UnloadAnnie, which run 0 to
        // 7.
        String[] payCodes = {KAIQI_PAYCODE, DIAMOND12_PAYCODE, DIAMOND21_PAYCODE, DIAMOND44_PAYCODE, DIAMOND96_PAYCODE, UNLOADSongLan_PAYCODE, UNLOADAlice, UNLOADAnnie};
        // On CM the index picks a long code; for example, 3 gives DIAMOND44_PAYCODE. Otherwise the
        // code is 000 followed by the index plus one, so 3 gives 0004 and KaiQi gives 0001. Every
        // operator other than CM, UNKNOWN included, gets type 1.
        new orderNews(imsi == CM ? 0 : 1, imsi == CM ? payCodes[purchaseID] : "000" + (purchaseID + 1))
        {
            @Override
            public void success()
            {
                purchaseSuccess();
            }
            @Override
            public void failure()
            {
                purchaseFailed();
            }
        };
    }
    
    /**
     * Applies a successful purchase according to purchaseID: activation sets both flags and saves;
     * the four crystal packs add to the counter chosen by diamondType, save, and refresh the
     * labels chosen by buyDiamondPos; the unlock cases set one unloadSuccess slot.
     */
    public void purchaseSuccess()
    {
        switch(purchaseID)
        {
        case KaiQi: 
            hasActived = true;
            isBuyGameStage = true;
            PlayMainLayer.saveGame();
            Toast.makeText(instance, "激活游戏成功",Toast.LENGTH_SHORT).show();
            break;
        // The crystal cases rely on diamondType from showBuyGold. If it is still -1, the
        // second-type counter is the one credited.
        case Diamond_12:
        	if(diamondType == 0) 
        	{
        		PlayMainLayer.cur_purple_crystal += 12;
                Toast.makeText(instance, "你获得12个粉水晶",Toast.LENGTH_SHORT).show();
        	}
        	else 
        	{
        		PlayMainLayer.cur_blue_crystal += 900;
                Toast.makeText(instance, "你获得900个蓝水晶",Toast.LENGTH_SHORT).show();
        	}
        	
        	PlayMainLayer.saveGame();
 
        	if(buyDiamondPos == 0) 
        	{
        		ShopLayer.atlas_purple_crystal.setText(""+PlayMainLayer.cur_purple_crystal);
        		ShopLayer.atlas_blue_crystal.setText(""+PlayMainLayer.cur_blue_crystal);
        	}
        	else 
        	{
        		ShopWealevelLayer.atlas_purple_crystal.setText(""+PlayMainLayer.cur_purple_crystal);
        		ShopWealevelLayer.atlas_blue_crystal.setText(""+PlayMainLayer.cur_blue_crystal);
        	}
            break;
        // Credits 21 or 1575 the same way as the dialog path, but without a Toast.
        case Diamond_21:
        	if(diamondType == 0) 
        	{
        		PlayMainLayer.cur_purple_crystal += 21;
        	}
        	else 
        	{
        		PlayMainLayer.cur_blue_crystal += 1575;
        	}
        	
        	PlayMainLayer.saveGame();
 
        	if(buyDiamondPos == 0) 
        	{
        		ShopLayer.atlas_purple_crystal.setText(""+PlayMainLayer.cur_purple_crystal);
        		ShopLayer.atlas_blue_crystal.setText(""+PlayMainLayer.cur_blue_crystal);
        	}
        	else 
        	{
        		ShopWealevelLayer.atlas_purple_crystal.setText(""+PlayMainLayer.cur_purple_crystal);
        		ShopWealevelLayer.atlas_blue_crystal.setText(""+PlayMainLayer.cur_blue_crystal);
        	}
            break;
        case Diamond_44: 
        	if(diamondType == 0) 
        	{
        		PlayMainLayer.cur_purple_crystal += 44;
        	}
        	else 
        	{
        		PlayMainLayer.cur_blue_crystal += 3300;
        	}
        	
        	PlayMainLayer.saveGame();
 
        	if(buyDiamondPos == 0) 
        	{
        		ShopLayer.atlas_purple_crystal.setText(""+PlayMainLayer.cur_purple_crystal);
        		ShopLayer.atlas_blue_crystal.setText(""+PlayMainLayer.cur_blue_crystal);
        	}
        	else 
        	{
        		ShopWealevelLayer.atlas_purple_crystal.setText(""+PlayMainLayer.cur_purple_crystal);
        		ShopWealevelLayer.atlas_blue_crystal.setText(""+PlayMainLayer.cur_blue_crystal);
        	}
            break;
        case Diamond_96:
        	if(diamondType == 0) 
        	{
        		PlayMainLayer.cur_purple_crystal += 96;
        	}
        	else 
        	{
        		PlayMainLayer.cur_blue_crystal += 7200;
        	}
        	
        	PlayMainLayer.saveGame();
 
        	if(buyDiamondPos == 0) 
        	{
        		ShopLayer.atlas_purple_crystal.setText(""+PlayMainLayer.cur_purple_crystal);
        		ShopLayer.atlas_blue_crystal.setText(""+PlayMainLayer.cur_blue_crystal);
        	}
        	else 
        	{
        		ShopWealevelLayer.atlas_purple_crystal.setText(""+PlayMainLayer.cur_purple_crystal);
        		ShopWealevelLayer.atlas_blue_crystal.setText(""+PlayMainLayer.cur_blue_crystal);
        	}
            break;
        // Unlock cases only set their flag, without saving or showing a message here.
        case UnloadSongLan:
        	unloadSuccess[0] = true;
        	
            break;
        case UnloadAlice:
        	unloadSuccess[1] = true;
            break; 
        case UnloadAnnie:
        	unloadSuccess[2] = true;
            break; 
        }
    }
    
    /**
     * Shows a failure Toast for the crystal and unlock indices. KaiQi has no case, so a failed
     * activation shows nothing.
     */
    public void purchaseFailed() 
    {
        switch(purchaseID)
        {
        case Diamond_12:
            Toast.makeText(instance, "购买12个粉水晶或900个蓝水晶失败",Toast.LENGTH_SHORT).show();
            break;
        case Diamond_21:
            Toast.makeText(instance, "购买21个粉水晶或1575个蓝水晶失败",Toast.LENGTH_SHORT).show();
            break; 
        case Diamond_44:
            Toast.makeText(instance, "购买44个粉水晶或3300个蓝水晶失败",Toast.LENGTH_SHORT).show();
            break; 
        case Diamond_96:
            Toast.makeText(instance, "购买96个粉水晶或7200个蓝水晶失败",Toast.LENGTH_SHORT).show();
            break; 
        case UnloadSongLan:
            Toast.makeText(instance, "解锁人物圣辉歌兰斯蒂失败",Toast.LENGTH_SHORT).show();
            break;
        case UnloadAlice:
            Toast.makeText(instance, "解锁人物急速艾丽丝失败",Toast.LENGTH_SHORT).show();
            break; 
        case UnloadAnnie:
            Toast.makeText(instance, "解锁人物紫电安妮失败",Toast.LENGTH_SHORT).show();
            break; 
        }
    } 
     
    /**
     * Creates the indeterminate dialog on first use and reuses it afterwards. show is skipped
     * while it is already visible, so repeated calls put up only one dialog.
     */
    private void showProgressDialog() 
    {
        if (mProgressDialog == null) 
        {
            mProgressDialog = new ProgressDialog(instance);
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage("请稍候.....");
        }
        if (!mProgressDialog.isShowing()) 
        {
            mProgressDialog.show();
        }
    }
    /**
     * Checks for null first, so calling this before any progress dialog exists is harmless.
     */
    public void dismissProgressDialog() 
    {
        if (mProgressDialog != null && mProgressDialog.isShowing()) 
        {
            mProgressDialog.dismiss();
        }
    }
    /**
     * Stores the operator code in the static imsi. onCreate calls this before any purchase path
     * can read the field.
     */
    public static void getImsi(Activity a)  
    {  
        imsi = getSP(a);
    }  
         
    /**
     * Matches the first five digits of the subscriber ID. Three prefixes give CM, one gives CU and
     * one gives CT; any other prefix, or a null ID, gives UNKNOWN. For example, an ID beginning
     * 46001 yields CU, whose value is also 46001.
     */
    public static int getSP(Activity a) 
    {  
           //根据SIM卡IMSI码的前缀判断运营商
           TelephonyManager telephonyManager = (TelephonyManager)a.getSystemService(Context.TELEPHONY_SERVICE);  
           // This local imsi hides the static int of the same name. Only the returned code reaches
           // the field, through getImsi.
           String imsi= telephonyManager.getSubscriberId();  
           int  sp= 0;  
           if (imsi != null) 
           {  
            if (imsi.startsWith("46002") || imsi.startsWith("46000") || imsi.startsWith("46007")) 
            {  
                //中国移动  
            	System.out.println("中国移动");
            	sp = CM;  
            } 
            else if (imsi.startsWith("46001")) 
            {  
            	System.out.println("中国联通");
                //中国联通  
                sp= CU;  
            }
            else if (imsi.startsWith("46003"))
            {  
            	System.out.println("中国电信");
                //中国电信  
                sp= CT;  
            }
            else
            {
            	sp= UNKNOWN; 
            }
           }
           else
           {  
        	   sp = UNKNOWN; 
           }
           return sp;  
     }  
    
    /**
     * Calls onResume directly, outside the system lifecycle, so the Director resumes and a wake
     * lock is taken if none is held.
     */
    public void ref()
    {
    	onResume();
    }
    
    @Override
    public void onPause() 
    {
        super.onPause();
        // Pauses the engine along with the activity. The Director then calls back onDirectorPaused
        // below.
        Director.getInstance().pause();
        if (mWakeLock != null) 
        {
            // Released and cleared so that onResume knows to acquire a fresh lock.
            mWakeLock.release();
            mWakeLock = null;
        }
    }

    @Override
    public void onResume() 
    {
        super.onResume();
        // Resumes the engine first, then takes the wake lock if onPause released it.
        Director.getInstance().resume();
        if (mWakeLock == null) 
        {
            PowerManager pm = (PowerManager)this.getSystemService(Context.POWER_SERVICE);//得到系统电源管理
            mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "XYTEST");//保持屏幕常亮
            mWakeLock.acquire();
        }
        Log.e("onResume", "onResume"); 
    }
    
    @Override
    protected void onStop() 
    {
        super.onStop();
        Log.e("onStop", "onStop");
    }

    @Override
    public void onDestroy() {
    	// The Director is ended before the activity's own teardown runs, and onDirectorEnded is
    	// the callback for that.
    	Director.getInstance().end();
        super.onDestroy();
        Log.e("onDestroy", "onDestroy");
    }

    @Override
    public void onDirectorEnded() {
        Log.e("IDirectorLifecycleListener-onDirectorEnded", "onDirectorEnded");
    }
        
    @Override
    public void onDirectorPaused() 
    {
        // Calls pause on the Director again from inside its own pause callback before touching the
        // game.
        Director.getInstance().pause();
        Log.e("IDirectorLifecycleListener-onDirectorPaused", "onDirectorPaused");
        // Only the game scene (scene_states equal to 1) needs this. With a dialog open the layer
        // is put into its waiting state; otherwise the game itself is paused.
        if(scene_states == 1)
        {
        	if(PlayMainLayer._main.isDialog)
	        {
				PlayMainLayer.setWaitStart();
			}
			else
			{
				PlayMainLayer._main.pauseGame();
			}
        }
    }

    @Override
    public void onDirectorResumed() {
        Log.e("IDirectorLifecycleListener-onDirectorResumed", "onDirectorResumed");
        Director.getInstance().resume();
        // Clears the hidden flag on every engine resume, whichever scene is showing.
        PlayMainLayer.isGameHide = false;
        // Checks _main for null before reading isDialog, so this also runs when no game layer
        // exists yet.
        if(PlayMainLayer._main != null && PlayMainLayer._main.isDialog)
        {
        	PlayMainLayer.setWaitEnd();
        }
    }

    @Override
    public void onDirectorScreenCaptured(String filepath) {
        Log.e("IDirectorLifecycleListener-onDirectorScreenCaptured", "onDirectorScreenCaptured");
    }
    
    @Override
    public void onSurfaceChanged(int w, int h) {
        // The first scene starts only when the surface has the shape the requested orientation
        // calls for: landscape needs w >= h, and anything else needs h >= w. A surface reported
        // before rotation finishes is skipped, and a later call starts the game.
        boolean landscape = this.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        if (!mStarted && ((landscape && w >= h) || ((!landscape) && h >= w))) 
        {
        	DisplayMetrics dm = new DisplayMetrics();     
        	// Reads the display density from the default display. The scale factors below come
        	// from the Director's window size instead.
        	getWindowManager().getDefaultDisplay().getMetrics(dm);
            WYSize windowSize = Director.getInstance().getWindowSize();
           
            screen_density = dm.density; 
            // For example, a 480 by 800 window gives screen factors of exactly 1 and 1, and sprite
            // factors of 1.5 and about 1.667.
            screen_kx = windowSize.width / 480f;
            screen_ky = windowSize.height / 800f;
            sprite_kx = windowSize.width / 320f;
            sprite_ky = windowSize.height / 480f;
            // Set before runWithScene so that later surface changes, such as a rotation back, skip
            // this whole block.
            mStarted = true;
            
            Log.e("screen_density", ""+screen_density);
            // LogoScene runs only after every scale factor and the density are filled in, so code
            // it runs can read them.
            Director.getInstance().runWithScene(new LogoScene());
        }
        Log.e("onSurfaceChanged=============", "onSurfaceChanged");
    }

    @Override
    public void onSurfaceCreated() 
    {

        // Only logs. All scene setup waits for onSurfaceChanged.
        Log.e("first programmer in-onSurfaceCreated", "onSurfaceCreated");
    }

    @Override
    public void onSurfaceDestroyed() 
    {

        Log.e("first programmer in-onSurfaceDestroyed", "onSurfaceDestroyed");
    }
    

    
    /**
     * Starts VideoPlayingActivity for the given video resource, with extras asking it to end on
     * touch and to show no completion dialog. It uses the Director's Context, so it can be called
     * from static game code.
     */
    public static void onPlayVideo(int resId) 
    {

              Intent i = new Intent(Director.getInstance().getContext(), VideoPlayingActivity.class);
              i.putExtra("EXTRA_IN_VIDEO_RES_ID", resId);
              i.putExtra("EXTRA_IN_END_ON_TOUCH", true);
              i.putExtra("EXTRA_IN_NO_COMPLETION_DIALOG", true);
              Director.getInstance().getContext().startActivity(i);
    }
    
    /**
     * Builds the same Intent with the same extras as onPlayVideo.
     */
    public static void onPlayVideoForGame(int resId) 
    {
              Intent i = new Intent(Director.getInstance().getContext(), VideoPlayingActivity.class);
              i.putExtra("EXTRA_IN_VIDEO_RES_ID", resId);
              i.putExtra("EXTRA_IN_END_ON_TOUCH", true);
              i.putExtra("EXTRA_IN_NO_COMPLETION_DIALOG", true);
              Director.getInstance().getContext().startActivity(i);
    }
}
