/*
 * Runs the batting game of a cricket game on the MIDP lcdui Graphics: loading, level select, match
 * briefing, play, pause menu, win, loss, game over, boundary celebration and new-game confirmation
 * pages, chosen by pageId. update handles keys and page changes. drawPage paints, and on the play
 * page its drawGame also advances the simulation, so the two share all state through the fields.
 * Each ball goes from the bowler's delivery through the launched Projectile to the aiming board,
 * where one key press decides between a hit and a wicket. The hit ball then flies, bounces and
 * meets parrot, fielders and bowler until recordDelivery stores the result, resetGame sets up the
 * next ball and the win or loss test runs. Images and scroll offsets are static, so they outlive
 * any one instance.
 */
import java.util.Random;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import fixedpoint.FixedNum;

/**
 * Instance fields hold the state of the current ball and match. Static fields hold the images and
 * scroll offsets shared by every instance; the constructor and the loading steps load an image
 * only while it is still null.
 */
final class CricketScreen {
    /**
     * Selected level, 1 to 4. startLevel, resetDeliveries, the score formulas, drawScoreboard and
     * the briefing and result pages branch on it, and levels 3 and 4 add the second bowled angle
     * shotStartB.
     */
    protected int level;
    /**
     * Current page id; only setPage writes it, and both update and drawPage switch on it.
     */
    protected int pageId;
    /**
     * Counts updates on page 0. Values 0 to 16 pick the loading step, values up to 102 drive the
     * loading bar in drawPage, and a value above 102 leaves the page.
     */
    private int frameTick;
    /**
     * Highlighted row of the pause menu, 0 to 2, wrapping at both ends.
     */
    private int menuIndex;
    /**
     * Total carried across levels; each win or loss check adds to it, and a fresh start or a retry
     * sets it back to 0.
     */
    private int score;
    /**
     * Static flag. True sends page 0 on to level select and makes startLevel call resetGame; the
     * constructor and every branch that ends a match set it.
     */
    protected static boolean needsReset;
    static Image groundImage;
    static Image grassImage;
    static Image hudImage ;
    private static Image lockImage;
    static Image introImage;
    /**
     * bowlerFrames must be filled before the first Bowler is built in loading step 4; the array
     * sizes below are fixed in the static block and the images come from the constructor or the
     * loading steps.
     */
    static Image[] bowlerFrames;
    static Image[] ballFrames;
    static Image[] ballBounceFrames ;
    static Image nearStumpImage;
    static Image farStumpImage;
    static Image boardImage;
    static Image panelImage;
    static Image powerImage;
    static Image timeBarImage;
    static Image levelsImage;
    static Image loadingBallImage;
    static Image[] rajuRunFrames;
    static Image[] rajuBowlFrames ;
    static Image[] rajuIdleFrames;
    static Image[] stumpFrames;
    static Image bullImage;     //bull01.png
    static Image bullAltImage;    //bull02.png
    static Image[] parrotFrames ;
    static Image[] dholuFrames;
    private static Image bgImage;
    private static Image gameOverImage;
    static Image loadingBgImage ;
    private static Image[] menuImages ;
    private static Image[] cheerFrames ;
    static Image boundaryBgImage;
    static Image sixImage ;
    static Image sixAltImage ;
    static Image fourImage ;
    static Image fourAltImage;
    // released by MainMenu's intro; nothing here loads them
    static Image batsmanImage, batsmanImage1, allOutImage, levelNoImage, bowlingPopUpImage, gamePlayImage;
    static Image targetBowlingImg, runOutImage, runOutImage1, oversCompleteImage, boundaryMsg1;
    static Image hashImage1, hashImage2, hashImage3, hashImage4, hashImage5, towsAltImage, bowlerFigureImg;
    /**
     * True while the ball has not been hit: the field pans and the bowler's delivery runs. The hit
     * setup in drawGame clears it and resetGame sets it again for the next ball.
     */
    private boolean ballReady;
    /**
     * Set once the hit ball has bounced twice, touched a fielder or hit the stumps. Afterwards a
     * bowler touch stops the ball without a wicket.
     */
    boolean scored;
    /**
     * Set when a bowler stops the ball; it hides the ball sprite and keeps the ball from being
     * settled and recorded a second time.
     */
    private boolean dismissed;
    /**
     * Set when the batsman misses, either by pressing on a bowled angle or by letting the time bar
     * run out; the stump test and recordDelivery then treat the ball as a wicket.
     */
    boolean bowled;
    /**
     * True while the result panel for a boundary or a wicket is shown; recordDelivery sets it and
     * resetGame clears it.
     */
    private boolean showingResult;
    /**
     * Cleared by each key press that swings the bat, so the hit setup in drawGame runs exactly
     * once per swing.
     */
    private boolean hitApplied;
    /**
     * Set on the first update of page 0; page 10 reads it to choose level select over loading.
     */
    private boolean loadingStarted = false;
    /**
     * Scroll position where the field rests for the delivery. Ball, bowler and stump x add
     * groundScroll + maxOffset, which is 0 when groundScroll is -750.
     */
    private static int maxOffset;
    /**
     * While ball.y is at most 220, the bowled ball keeps flying and the field follows it. The
     * first frame past this row opens the aiming board.
     */
    private static int ballLimitY;
    /**
     * Target handed to Projectile.setTarget when the bowler releases the ball.
     */
    private static int launchX;
    private static int launchY;
    /**
     * Length in pixels of the aiming line, and the scale of the marker dot offsets.
     */
    private static int trajectoryScale;
    /**
     * The aim angle sweeps from +55 down to -55 in steps of 5, so swingMax / swingStep = 11 is
     * also the range of the random start angle.
     */
    private static int swingMax;
    /**
     * The power value sweeps from +100 down to -100 in steps of 10; its absolute value sets the
     * gauge height and the height of the hit.
     */
    private static int jerkMax;
    private static int swingStep;
    private static int jerkStep;
    /**
     * Frames the time bar lasts; when powerFill passes 147 the batsman is bowled.
     */
    private static int barMax;
    /**
     * Baseline row for ball, stumps, bowlers and fielders.
     */
    private static int groundY;
    /**
     * Three wickets end the match as a loss.
     */
    private static int maxWickets;
    private static int screenHeight;
    /**
     * Extra offset on the start scroll: far and mid restart at -750 - 90 = -840 and the ground 70
     * further left, at -910.
     */
    private static int startOffset;
    /**
     * Six x positions tied to the mid layer; every change to bgScrollMid applies the same step to
     * all of them, so they stay fixed to that layer.
     */
    private static int stumpPosA;
    private static int stumpPosB;
    private static int stumpPosC;
    private static int stumpPosD;
    private static int stumpPosE;
    private static int stumpPosF;
    /**
     * Two x values tied to the ground. After a ground scroll step, fielderPosB is one groundSpeed
     * behind fielderPosA.
     */
    private static int fielderPosA;
    private static int fielderPosB;
    private static int zeroOffset;
    /**
     * Top of the black bar on the loading page; each branch that enters page 0 sets it back to 40
     * first.
     */
    private static int loadingBarY;
    private static int[] levelOrder;
    /**
     * Frame counter of the boundary page, 0 to 40. It is static and is set back to 0 when that
     * page ends.
     */
    private static int animFrame;
    /**
     * Horizontal offsets of the far background, the middle layer and the ground. They become more
     * negative as the view moves right, and drawGame wraps them.
     */
    private static int bgScrollFar;
    private static int bgScrollMid;
    private static int groundScroll;
    /**
     * Per-frame scroll steps. During flight they come from ball.velocityX, with far at 1/5 and mid
     * at 2/5 of the ground step; velocity 10 gives 10, 2 and 4.
     */
    private static int bgSpeedFar;
    private static int bgSpeedMid;
    private static int groundSpeed;
    /**
     * Wrap lengths: 32*40 = 1280, mid 960, far 70*32 = 2240, max 2560. Four 320-pixel ground tiles
     * span exactly 1280, so a copy drawn 1280 further right joins without a gap.
     */
    private int wrapWidth = 32*40;
    private int wrapWidthMid = (wrapWidth*3)/4;
    private int wrapWidthFar = 70*32;
    private int wrapWidthMax = 2*wrapWidth;
    /**
     * Time bar fill, and also the board flag: 0 means the board is off and 1 opens it. The key
     * press needs a value above 0.
     */
    private int powerFill;
    /**
     * Current aim angle in degrees and power value on the board; a key press compares |swingX|
     * with the marked angles.
     */
    private int swingX;
    private int swingY;
    /**
     * Panel centre x (anchor 17 is horizontal centre plus top) and slide state. panelY starts at
     * -102 and velocity 64 halves on each even frame: 64+32+...+1 = 127, so the panel comes to
     * rest at y 25.
     */
    private int panelX = 160;
    private int panelY = -102;
    private int panelVelocity = 64;
    /**
     * Counts game frames. Its parity alternates the stump fall and the drawing branches, and the
     * end-of-match branches of update zero it so page 10 can tell a finished match from a paused
     * one.
     */
    private static int frameCount;
    /**
     * Sum of the hit ball's horizontal velocity; recordDelivery turns it into runs.
     */
    private int distance;
    /**
     * Angle set when the ball reaches the batsman; pressing while |swingX| equals it bowls the
     * batsman. shotStartB is a second such angle on levels 3 and 4.
     */
    private int shotStartA;
    /**
     * Offsets of the marker dots from the board origin, cos and sin of the marked angle times 60.
     */
    private int shotEndX;
    private int shotEndY;
    private int shotStartB;
    private int shotEndX2;
    private int shotEndY2;
    /**
     * Counts placeFielders calls; every fifth call creates the parrot.
     */
    private int deliveryCount;
    /**
     * Frames the ball stays held after hitting the parrot. 0 means none and -10 marks a release. A
     * positive value stops the ball's stepping and hides its sprite.
     */
    private int hitCooldown;
    /**
     * How long a result holds. The next ball starts when a bowler, batsman or ball timer passes
     * it: 40 frames normally and 60 for a result panel.
     */
    private int pauseFrames;
    /**
     * Runs so far and the runs needed; reaching target wins the level.
     */
    private int runs;
    private int target;
    /**
     * Completed overs, raised by resetGame after each sixth ball; it also picks the row of six
     * slots that the scoreboard shows.
     */
    private int overIndex = 0;
    private int wickets;
    /**
     * One slot per ball of the level: -1 not yet bowled, -2 a wicket, otherwise the runs scored.
     * deliveryIndex is the next free slot.
     */
    private int[] deliveryResults;
    private int deliveryIndex;
    /**
     * For levels 1 to 4, startLevel makes bowler the active figure and switches altBowler off.
     * wicketKeeper and catcher are read through getSpeed in the flight checks and through score in
     * the end-of-ball checks.
     */
    Bowler  bowler;
    private Bowler altBowler;
    private Config  wicketKeeper;
    private Layout catcher;
    /**
     * Ground contacts of the hit ball; the second one sets scored.
     */
    private byte bounceCount;

    /**
     * Drawn ball. Its state and timer drive the hold before the next ball, and state 5 marks a
     * ball already settled and recorded.
     */
    private Actor ballSprite;
    /**
     * Flight model. setBase, setTarget and updateVelocity start a new arc, time restarts it, and
     * step moves x and y along it.
     */
    private Projectile ball;
    ImageSprite farStump;

    private ImageSprite nearStump;
    private Character batsman;
    private SpriteEffect fielderOne;
    private SpriteEffect fielderTwo;
    private Marker parrot;
    private GameCanvas canvas;



    static
    {
        Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);

        String[] menuLabels =
         {
            "RESUME",
            "NEW GAME",
            "MAIN MENU"
         };

         char[] digitKeys =
         {
             '0'
         };

         char[] symbolKeys =
         {
             '1',
             '.',
             '-'
         };

         char[] keyChars2 =
         {
             'a',
             'b',
             'c',
             '2'
         };

         char[] keyChars3 =
         {
            'd',
            'e',
            'f',
            '3'
         };

         char[] keyChars4 =
         {
            'g',
            'h',
            'i',
            '4'
         };

         char[] keyChars5 =
         {
             'j',
             'k',
             'l',
             '5'
         };

         char[] keyChars6 =
         {
             'm',
             'n',
             'o',
             '6'
         };

         char[] keyChars7 =
         {
            'p',
            'q',
            'r',
            's',
            '7'
         };

         char[] keyChars8 =
         {
            't',
            'u',
            'v',
            '8'
         };

         char[] keyChars9 =
         {
            'w',
            'x',
            'y',
            'z',
            '9'
         };
   }

    /**
     * Defaults for the shared state; the constructor and the loading steps overwrite several of
     * these before play.
     */
    static
    {
        grassImage = null;
        hudImage = null;
        introImage = null;
        bowlerFrames = new Image[11];
        ballFrames = new Image[3];
        ballBounceFrames = new Image[4];
        nearStumpImage = null;
        farStumpImage = null;
        boardImage = null;
        panelImage = null;
        powerImage = null;
        timeBarImage = null;
        levelsImage = null;
        loadingBallImage = null;
        rajuRunFrames = new Image[7];
        rajuBowlFrames = new Image[7];
        rajuIdleFrames = new Image[7];
        stumpFrames = new Image[2];
        bullImage = null;
        bullAltImage = null;
        parrotFrames = new Image[2];
        dholuFrames = new Image[2];
        loadingBgImage = null;
        menuImages = new Image[3];
        cheerFrames = new Image[3];
        boundaryBgImage = null;
        sixImage = null;
        sixAltImage = null;
        fourImage = null;
        fourAltImage = null;
        maxOffset=750;
        ballLimitY=220;
        launchX=140;
        launchY=32;
        trajectoryScale=60;
        swingMax=55;
        jerkMax=100;
        swingStep=5;
        jerkStep=10;
        barMax=147;
        groundY=221;
        maxWickets=3;
        screenHeight=240;
        startOffset=90;
        stumpPosA=0;
        stumpPosB=0;
        stumpPosC=0;
        stumpPosD=0;
        stumpPosE=0;
        stumpPosF=0;
        fielderPosA=0;
        fielderPosB=0;
        zeroOffset=0;
        loadingBarY=40;
        levelOrder = new int[10];
        animFrame=0;
        // -750 - 90 = -840, the same start that resetGame uses for the far and mid layers.
        bgScrollFar=-maxOffset-startOffset;
        bgScrollMid=-maxOffset-startOffset;
        groundScroll=-maxOffset-startOffset;
        bgSpeedFar=1;
        bgSpeedMid=2;
        groundSpeed=5;
    }

    /**
     * Loads the images that the loading and boundary pages need, skipping any that an earlier
     * instance already loaded, then places the stumps and starts on page 0. A failing load throws
     * into the empty catch, which skips the rest of the block's loads and sprite setup.
     */
    public CricketScreen(GameCanvas canvas)
    {
    	new Random();
        this.canvas = canvas;
        try
        {
            if (introImage == null) {
                introImage = Image.createImage("/intro/intro.png");
            }
            if (bgImage == null) {
               bgImage = Image.createImage("/game/bg.png");
            }
            if (loadingBgImage == null) {
                loadingBgImage = Image.createImage("/game/loading-bg.png");
            }
            // Unlike the null-checked images around it, the idle frames and the first ball frame
            // are loaded again on every construction.
            for (int i = 0; i < rajuIdleFrames.length; i++) {
                rajuIdleFrames[i] = Image.createImage("/game/raju0" + i + ".png");
            }
            ballFrames[0] = Image.createImage("/game/ball0.png");
            if (boundaryBgImage == null) {
                boundaryBgImage = Image.createImage("/game/four-&-six-bg.png");
            }
            if (sixImage == null) {
                sixImage = Image.createImage("/game/six-1.png");
            }
            if (sixAltImage == null) {
                sixAltImage = Image.createImage("/game/six-2.png");
            }
            if (fourImage == null) {
                fourImage = Image.createImage("/game/four1.png");
            }
            if (fourAltImage == null) {
                fourAltImage = Image.createImage("/game/four2.png");
            }
            if (loadingBallImage == null) {
                loadingBallImage = Image.createImage("/game/ball-of-loading.png");
            }
            if (loadingBgImage == null) {
                loadingBgImage = Image.createImage("/game/loading-bg.png");
            }
            if (levelsImage == null) {
                levelsImage = Image.createImage("/intro/levels.png");
            }
            if (hudImage == null) {
                hudImage = Image.createImage("/game/hud.png");
            }
            if (nearStumpImage == null) {
                nearStumpImage = Image.createImage("/game/stump1.png");
            }
            if (farStumpImage == null) {
                farStumpImage = Image.createImage("/game/stump4.png");
            }
            stumpFrames[0] = Image.createImage("/game/stump2.png");
            stumpFrames[1] = Image.createImage("/game/stump3.png");
            // Both stump sprites keep a reference to this screen; drawGame sets their x on every
            // frame, so these positions hold only until play starts.
            farStump = new ImageSprite(this , farStumpImage);
            farStump.setPosition(120, groundY + 4);
            nearStump = new ImageSprite(this , nearStumpImage);
            nearStump.setPosition(-621, groundY + 4);
            stumpPosF =0;
        }
        catch (Exception ignored) {}
        // Starting scroll for the pages before loading ends; loading step 16 and resetGame replace
        // these values.
        groundScroll =  -144;
        bgScrollFar =  -700;
        bgScrollMid =-570;
        // Mid-layer anchors 320 apart; resetGame later moves them closer together, to -100, 140,
        // 380 and 620.
        stumpPosA =  -100;
        stumpPosB =   220;
        stumpPosC =   540;
        stumpPosD =   860;
        level =  1;
        needsReset =  true;

        // levelOrder rises 1 to 5 at indices 1 to 5 and falls 4, 3, 2, 1 at indices 6 to 9; index
        // 0 stays 0.
        for (int i = 1; i <= 5; ++i) {
            levelOrder[i] = i;
        }

        for (int i = 6; i < 10; ++i) {
            levelOrder[i] = 10 - i;
        }

        loadingBarY =  40;
        // Starts the staged loading in update.
        this.setPage(0);
    }

    /**
     * Levels 1 to 4 share the same setup. The match starts with the bowler active and altBowler,
     * wicketKeeper and catcher off. Any other value only sets pauseFrames.
     */
    private void startLevel(int lvl) {
        switch(lvl) {
            case 1:
                // resetGame uses the bowlers, the batsman, the ball and the stumps, all built by
                // the loading steps, so startLevel must not run before page 0 has finished them.
                if (needsReset) this.resetGame();
                this.bowler.active =  true;
                this.altBowler.active =  false;
                this.wicketKeeper.enabled =  false;
                this.catcher.enabled =  false;
                this.setupBowler();
                // resetDeliveries must come after resetGame: resetGame may raise overIndex from
                // the previous level's deliveryIndex, and resetDeliveries then sets it back to 0.
                this.resetDeliveries();
                break;
            case 2:
                if (needsReset) this.resetGame();
                this.bowler.active =  true;
                this.altBowler.active =  false;
                this.wicketKeeper.enabled =  false;
                this.catcher.enabled =  false;
                this.setupBowler();
                this.resetDeliveries();
                break;
            case 3:
                if (needsReset) this.resetGame();
                this.bowler.active =  true;
                this.altBowler.active =  false;
                this.wicketKeeper.enabled =  false;
                this.catcher.enabled =  false;
                this.setupBowler();
                this.resetDeliveries();
                break;
            case 4:
                if (needsReset) this.resetGame();
                this.bowler.active =  true;
                this.altBowler.active =  false;
                this.wicketKeeper.enabled =  false;
                this.catcher.enabled =  false;
                this.setupBowler();
                this.resetDeliveries();
        }

        this.pauseFrames =  40;
    }

    /**
     * This is the per-frame input and state handler, switched on pageId. Pages: 0 loading, 1 level
     * select, 2 match briefing, 3 play, 4 pause menu, 5 win, 6 loss, 8 game over, 10 return to the
     * main menu, 13 boundary celebration, 15 confirm new game. Key masks are bits of
     * GameCanvas.iKeys.
     */
    public final void update()
    {
            switch(this.pageId)
            {
                case 0:
                    // Records that page 0 has run; page 10 reads this later.
                    loadingStarted =  true;
                    // Steps load resources only until step 16 sets GameCanvas.suspendable. After
                    // that, page 0 just counts frameTick past 102.
                    if(!GameCanvas.suspendable)
                    {
                        // resources are loaded one step per frame
                        try
                        {
                               // Steps 1, 3 and 7 have no case. A step that throws is abandoned
                               // while frameTick still advances, so each step is tried once per
                               // pass.
                               switch(frameTick)
                               {
                                   case 0:
                                            if (hudImage == null) {
                                                hudImage = Image.createImage("/game/hud.png");
                                            }
                                       break;
                                   case 2:
                                            if (lockImage == null) {
                                                lockImage = Image.createImage("/intro/lock.png");
                                            }
                                       break;
                                   // The bowler needs its frames loaded before it is constructed,
                                   // so the images are loaded first in this step.
                                   case 4:
                                       for (int i = 0; i < bowlerFrames.length; i++)
                                              bowlerFrames[i] = Image.createImage("/game/kalia"+i+".png");

                                       bowler = new Bowler(this);

                                           break;
                                   case 5:
                                            for (int i = 1; i < ballFrames.length; i++) {
                                                ballFrames[i] = Image.createImage("/game/ball" + i + ".png");
                                            }

                                            for (int i = 0; i < ballBounceFrames.length; i++) {
                                               ballBounceFrames[i] = Image.createImage("/game/ball_bounce" + i + ".png");
                                            }

                                            // The ball sprite and the per-ball flags get their
                                            // first values here.
                                            ballSprite = new Actor(this);
                                            ballReady = true;
                                            scored = false;
                                            dismissed = false;
                                            bowled = false;
                                       break;
                                   case 6:
                                            ball = new Projectile();
                                       break;
                                   case 8:
                                            boardImage = Image.createImage("/game/board.png");
                                            powerImage = Image.createImage("/game/power_100.png");
                                            panelImage=  Image.createImage("/game/panel.png");
                                       break;
                                   case 9:
                                            timeBarImage = Image.createImage("/game/time_bar.png");
                                       break;
                                   case 10:
                                            // Run and bowl frames use the same file names as the
                                            // idle frames loaded by the constructor.
                                            for (int i = 0; i < rajuRunFrames.length; i++) {
                                                rajuRunFrames[i] = Image.createImage("/game/raju0" + i + ".png");
                                            }

                                            for (int i = 0; i < rajuBowlFrames.length; i++) {
                                                rajuBowlFrames[i] = Image.createImage("/game/raju0" + i + ".png");
                                            }

                                            batsman = new Character(this);
                                       break;
                                   case 11:
                                            if (bullImage == null) bullImage = Image.createImage("/game/bull01.png");
                                            if (bullAltImage == null) bullAltImage = Image.createImage("/game/bull02.png");
                                            dholuFrames[0] = Image.createImage("/game/dholu0.png");
                                            dholuFrames[1] = Image.createImage("/game/dholu1.png");
                                            if (grassImage == null) grassImage = Image.createImage("/game/grass.png");
                                            fielderOne = new SpriteEffect(this);
                                            fielderTwo = new SpriteEffect(this);
                                            // The two fielders start in different states, 0 and 2.
                                            fielderOne.setState(0);
                                            fielderTwo.setState(2);
                                            // placeFielders touches bowler and altBowler only when
                                            // groundScroll is at most -1280. On the first pass the
                                            // constructor left it at -144, so this step can run
                                            // before altBowler exists at step 13. The call also
                                            // raises deliveryCount to 1.
                                            deliveryCount = 0;
                                            placeFielders();
                                            hitCooldown = 0;
                                       break;
                                    case 12:
                                             for (int i = 0; i < parrotFrames.length; i++) parrotFrames[i] = Image.createImage("/game/parrot/p" + i + ".png");

                                             for (int i = 0; i < cheerFrames.length; i++) {
                                                 cheerFrames[i] = Image.createImage("/game/cheer0" + i + ".png");
                                             }

                                             gameOverImage = Image.createImage("/game/GAMEOVER_SUCCESSFUL.png");
                                             menuImages[0] = Image.createImage("/intro/resume.png");
                                             menuImages[1] = Image.createImage("/intro/new-game.png");
                                             menuImages[2] = Image.createImage("/intro/main-menu.png");
                                         break;
                                     case 13:
                                                altBowler = new Bowler(this);
                                         break;
                                     case 14:
                                                wicketKeeper = new Config(this);
                                         break;
                                     case 15:
                                                catcher = new Layout(this);
                                                pauseFrames = 40;
                                         break;
                                     case 16:
                                                // Ends loading; from the next update the else branch
                                                // counts frameTick up to 103.
                                                GameCanvas.suspendable = true;
                                                bgScrollFar = -maxOffset - startOffset;
                                                bgScrollMid = -maxOffset - startOffset;
                                                // The ground starts 70 further left than the far and
                                                // mid layers, at -910.
                                                groundScroll = -maxOffset - startOffset - 70;
                                                stumpPosF = 0;
                                         break;
                               }
                        }
                        catch(Exception ignored)
                        {

                        }
                    }
                    else
                    {
                        // Waiting past 102 lets the loading bar animation in drawPage, which runs
                        // for frameTick 0 to 102, finish first.
                        if(frameTick > 102 ){
                           // When needsReset is set, startLevel's resetGame switches to page 3, so
                           // the setPage calls below must come after it.
                           this.startLevel(level);
                           bgScrollFar = -maxOffset - startOffset;
                           bgScrollMid = -maxOffset - startOffset;
                           groundScroll = -maxOffset - startOffset - 70;
                           frameTick = 0;
                           loadingBarY = 40;
                           zeroOffset = 0;
                           // A fresh game goes to level select with score and menu cleared;
                           // otherwise the level restarts at its briefing.
                           if (needsReset) {
                                frameTick = 0;
                                this.menuIndex = 0;
                                this.score = 0;
                                this.setPage(1);
                                needsReset = false;
                            } else {

                               this.setPage(2);
                               // needsReset is false here, so startLevel skips resetGame and the
                               // page stays at 2.
                               this.startLevel(level);
                           }
                            System.out.println( "  don't Load all images "+  needsReset);
                        }
                    }
                    frameTick++;
                break;
                case 1:
                    // Keys are tested in order: the 16384 or 32 pair starts the level, 1024 or 4
                    // lowers the level, 2048 or 256 raises it, and 65536 leaves for the main menu.
                    if ((GameCanvas.iKeys & 16384 | GameCanvas.iKeys & 32) == 0) {
                        if ((GameCanvas.iKeys & 1024 | GameCanvas.iKeys & 4) == 0) {
                            if ((GameCanvas.iKeys & 2048 | GameCanvas.iKeys & 256) == 0) {
                                if ((GameCanvas.iKeys & 65536) != 0) {
                                    this.menuIndex = 0;
                                    this.setPage(10);
                                    return;
                                }
                            } else if (this.level < MainMenu.highScores.count) {
                                // level % 4 + 1 steps 1 to 2 and 2 to 3. The guard stops at
                                // highScores.count, the count of levels that drawPage shows
                                // without a lock.
                                this.level = level % 4 + 1;
                                return;
                            }
                        } else if (this.level > 1) {
                            this.level--;
                            return;
                        }
                    } else {
                        // A fresh game is reset by startLevel, which goes to page 3, so the
                        // briefing is chosen after it.
                        this.startLevel(level);
                        this.setPage(2);
                        needsReset = false;
                    }
                    break;
                case 2:
                    // Either key of the pair starts play and stops the menu sound; 65536 goes back
                    // to level select.
                    if ((GameCanvas.iKeys & 16384 | GameCanvas.iKeys & 32) != 0) {
                        this.setPage(3);
                        MainMenu.Sound.stop();
                    }

                    if ((GameCanvas.iKeys & 65536) != 0) {
                        this.setPage(1);
                        return;
                    }
                    break;
                case 3:
                    // 65536 pauses. The branch does not return, so a swing key in the same update
                    // is still handled below.
                    if ((GameCanvas.iKeys & 65536) != 0) {
                        MainMenu.Sound.stop();
                        this.setPage(4);
                    }

                    if ((GameCanvas.iKeys & 16384 | GameCanvas.iKeys & 32) == 0) {
                        break;
                    }

                    // A swing counts only while the board is up. Setting powerFill to 0 closes the
                    // board, so one press decides the ball.
                    if (this.powerFill <= 0) {
                        break;
                    }

                    this.powerFill = 0;
                    int swing;
                    // An aim equal to shotStartA, or on levels 3 and 4 to shotStartB, bowls the
                    // batsman: batsman and ball go to state 4 and bowled is set. Any other aim
                    // swings the bat (state 3), and drawGame launches the hit when it sees state
                    // 3. For example, with shotStartA 30, swingX -30 gives |−30| = 30 and the
                    // batsman is bowled.
                    if ((swing = Math.abs(this.swingX)) != this.shotStartA) {
                        if (this.level == 3 || this.level == 4) {
                            if (swing == this.shotStartB) {
                                this.batsman.setState(4);
                                this.ballSprite.setState(4);
                                this.bowled = true;
                                return;
                            }
                        }

                        // animFrame 0 restarts the swing animation, and hitApplied false lets
                        // drawGame set up the hit once.
                        this.batsman.animFrame = 0;
                        this.hitApplied = false;
                        this.batsman.setState(3);
                        return;
                    }

                    this.batsman.setState(4);
                    this.ballSprite.setState(4);
                    this.bowled = true;
                    break;
                case 4:
                    // 1028 is 1024|4 and 2304 is 2048|256, the same pairs that change the level on
                    // page 1; the index wraps through 0 to 2.
                    if ((GameCanvas.iKeys & 1028) != 0) {
                        this.menuIndex--;
                        if (this.menuIndex < 0) {
                            this.menuIndex = 2;
                        }
                    } else if ((GameCanvas.iKeys & 2304) != 0) {
                        this.menuIndex++;
                        if (this.menuIndex > 2) {
                            this.menuIndex = 0;
                        }
                    }

                    if ((GameCanvas.iKeys & 16384 | GameCanvas.iKeys & 32) != 0) {
                        // Row 0 resumes play, row 1 asks for confirmation on page 15, and row 2
                        // goes to the main menu. On that last path frameCount stays nonzero, so
                        // page 10 later returns to play.
                        switch(this.menuIndex) {
                            case 0:
                                       this.setPage(3);
                                       MainMenu.Sound.stop();
                                      return;
                            case 1:
                                loadingBarY = 40;
                                this.setPage(15);
                                break;
                            case 2:
                                this.menuIndex = 0;
                                this.setPage(10);
                        }

                        return;
                    }
                    break;
                case 5:
                    if ((GameCanvas.iKeys & 16384 | GameCanvas.iKeys & 32) == 0) {
                        break;
                    }

                    // Levels 1 and 2 move on to the next level's briefing and unlock it. Level 3
                    // is the last one, so winning it records the score and shows page 8.
                    if (this.level < 3) {
                        this.level++;
                        if(this.level > MainMenu.highScores.count)
                        {
                            // Raises both the unlocked count and MainMenu.level to the new level.
                            // Winning level 2 with count 2 makes both of them 3.
                            MainMenu.highScores.count = MainMenu.level = level;
                        }
                        this.setPage(2);
                        this.startLevel(level);
                        return;
                    } else {
                        GameCanvas.menuScreen.checkHighScore(this.score);
                        if(this.level >= MainMenu.level)
                        {
                           MainMenu.level =  level;
                        }
                        this.needsReset = true;
                        // frameCount 0 tells page 10 that no match is paused.
                        frameCount = 0;
                        this.setPage(8);
                        return;
                    }
                case 6:
                    // 65536 records the score and leaves. It does not return, so the retry keys
                    // are still checked in the same update.
                    if ((GameCanvas.iKeys & 65536) != 0) {
                        GameCanvas.menuScreen.checkHighScore(this.score);
                        if(this.level >= MainMenu.level)
                        {
                            MainMenu.level =  level;
                        }
                        this.needsReset = true;
                        frameCount = 0;
                        this.setPage(10);
                    }

                    if ((GameCanvas.iKeys & 16384 | GameCanvas.iKeys & 32) == 0
                            && (GameCanvas.iKeys & 32768) == 0) {
                        break;
                    }
                    // A retry goes back through page 0. Loading is already done, so page 0 only
                    // counts frameTick and then, with needsReset set, goes to level select.
                    this.score = 0;
                    this.needsReset = true;
                    loadingBarY = 40;
                    this.setPage(0);
                    return;
                case 7:
                    if ((GameCanvas.iKeys & 16384 | GameCanvas.iKeys & 32) == 0) {
                        break;
                    }
                    // Page 7 leads to page 9, and page 9 records the score and goes to page 10.
                    this.setPage(9);
                    return;
                case 8:
                    if ((GameCanvas.iKeys & 16384 | GameCanvas.iKeys & 32) == 0) {
                        break;
                    }
                    this.setPage(10);
                    return;
                case 9:
                    if ((GameCanvas.iKeys & 16384 | GameCanvas.iKeys & 32) == 0) {
                        break;
                    }
                    GameCanvas.menuScreen.checkHighScore(this.score);
                    if(this.level >= MainMenu.level)
                    {
                        MainMenu.level =  level;
                    }
                    needsReset = true;
                    this.setPage(10);
                    return;
                case 10:
                    // Hands control back to screen 0 of GameCanvas and clears the loading counter.
                    // frameCount 0 means no match is paused: level select if loading has happened,
                    // else page 0. A nonzero frameCount resumes play on page 3.
                    GameCanvas.screenId = 0;
                    frameTick = 0;
                    if (frameCount == 0) {
                        if (loadingStarted) {
                           this.setPage(1);
                            return;
                        } else {
                            loadingBarY = 40;
                            setPage(0);
                        }
                    } else {
                        this.setPage(3);
                    }
                    break;
                case 15:
                    // 65536 cancels back to the pause menu. 32768 starts a new game: needsReset
                    // and page 0 lead to level select, and the near stump is stood back up.
                    if ((GameCanvas.iKeys & 65536) != 0) {
                        this.setPage(4);
                    }
                    if ((GameCanvas.iKeys & 32768) != 0) {
                        this.menuIndex = 0;
                        this.frameTick = 0;
                        this.needsReset = true;
                        if(this.level >= MainMenu.level)
                        {
                            MainMenu.level =  level;
                        }
                        loadingBarY = 40;
                        this.setPage(0);
                        this.nearStump.setState(0);
                    }
            }

     }

      /**
       * Starts a level's innings. It picks the target and sizes deliveryResults at six slots per
       * over, then sets every slot to -1 and runs, wickets, deliveryIndex and overIndex to 0.
       */
      private void resetDeliveries()
      {
          // 3 over batsman * 6 delivery = 18
          if(level ==1 ){
               // nextInt() % 5 lies in -4..4, so Math.abs gives 0..4 and the target is 35 to 39.
               // Level 2 gives 37 to 41 and level 3 gives 45 to 49.
               Random rnd = new Random();
               target = 35+ Math.abs((rnd.nextInt() % 5));
              deliveryResults = null;
             deliveryResults = new int[18];
          }else if(level == 2){
                deliveryResults = null;
                deliveryResults = new int[18];
             Random rnd = new Random();
                  target = 37 + Math.abs((rnd.nextInt() % 5));
          } else if(level == 3)
            {
                Random rnd  = new Random();
                target = 45 + Math.abs((rnd.nextInt() %5));
                deliveryResults =  null;
                deliveryResults = new int[24];
            }else if(level == 4)
            {
                // There is no Math.abs here: nextInt() % 7 lies in -6..6, so the target is 53 to
                // 65, with 30 slots for five overs.
                Random rand = new Random();
                target = 59 + (rand.nextInt() %7);
                deliveryResults = null;
                deliveryResults = new int[30];
            }


          runs =  0;
          // -1 marks a ball not yet bowled; drawScoreboard shows it as an underscore.
          for (int i = 0; i < deliveryResults.length; ++i) {
              deliveryResults[i] =  -1;
          }
          deliveryIndex =  0;
          wickets =  0;
          overIndex =  0;
      }

    /**
     * This places the two fielders and, once the ground has scrolled past -wrapWidth, the active
     * bowler. posA from nextInt() % 4 lies in -3..3, a shift of up to ±45 pixels. One fielder
     * always stands near x 426; the coin flips decide which one and where the other goes.
     */
    private void placeFielders() {
        Random where = new Random();
        // flip % 2 is -1, 0 or 1, and Math.abs(flip) picks the parrot height below.
        int posA = where.nextInt() % 4;
        int flip = where.nextInt() % 2;

        if (Math.abs(where.nextInt()) % 2 == 0) {
            // In this branch fielderOne stands near 426, fielderTwo goes to 640 or 1066, and the
            // active bowler takes the other spot. With posA -2, fielderOne lands at 420 + 6 - 30 =
            // 396.
            fielderOne.setPosition(420 + 6 + posA * 15, groundY + 6);
            if (Math.abs(where.nextInt()) % 2 == 0) {
                fielderTwo.setPosition(640 + posA * 15, groundY + 8);
                if (groundScroll <= -wrapWidth) {
                    if (bowler.active) {
                        bowler.setPosition(1066 + posA * 15, groundY);
                    } else if (altBowler.active) {
                        altBowler.setPosition(1066 + posA * 15, groundY);
                    }
                }
            } else {
                if (groundScroll <= -wrapWidth) {
                    if (bowler.active) {
                        bowler.setPosition(640 + posA * 15, groundY);
                    } else if (altBowler.active) {
                        altBowler.setPosition(640 + posA * 15, groundY);
                    }
                }

                fielderTwo.setPosition(1066 + posA * 15, groundY + 8);
            }
        } else {
            fielderTwo.setPosition(420 + 6 + posA * 15, groundY + 8);
            if (Math.abs(where.nextInt()) % 2 == 0) {
                fielderOne.setPosition(640 + posA * 15, groundY + 6);

                if (groundScroll <= -wrapWidth) {
                    if (bowler.active) {
                        bowler.setPosition(1066 + posA * 15, groundY);
                    } else if (altBowler.active) {
                        altBowler.setPosition(1066 + posA * 15, groundY);
                    }
                }
            } else {
                if (groundScroll <= -wrapWidth) {
                    if (bowler.active) {
                        bowler.setPosition(640 + posA * 15, groundY);
                    } else if (altBowler.active) {
                        altBowler.setPosition(640 + posA * 15, groundY);
                    }
                }

                fielderOne.setPosition(1066 + posA * 15 + 20, groundY + 6);
            }
        }

        // resetGame sets the count to 0 and then calls this once, so within one ball the fifth
        // call comes with the fourth ground wrap.
        ++deliveryCount;
        // A parrot appears on every fifth placement, at height 80 or 100.
        if (deliveryCount % 5 == 0) {
            parrot = new Marker(this, 0);
            parrot.setPosition(420 + 6, 80 + Math.abs(flip) * 20);
        }

    }
    /**
     * Page 0 uses its own loading background. The menu pages also advance MainMenu.iTime, which
     * drives the blinking pointer. Pages 5, 6 and 15 draw the same background without advancing
     * it.
     */
    private void drawBackground(Graphics graphics) {
        // Clears the full 320x320 area to white before the background is drawn at top left (anchor
        // 20).
        graphics.setColor(255, 255, 255);
        graphics.fillRect(0, 0, 320, 320);
        if (pageId == 0) {
            graphics.drawImage(loadingBgImage, 0, 0, 20);
        } else if (pageId != 6 && pageId != 5 && pageId != 15) {
            graphics.drawImage(MainMenu.imgMenuBackground, 0, 0, 20);

            ++MainMenu.iTime;
        } else {
            graphics.drawImage(MainMenu.imgMenuBackground, 0, 0, 20);
        }

    }
    /**
     * Draws sky, three copies of bgImage spaced 962 pixels apart (960 plus 2 per index) at the far
     * offset, and four 320-pixel ground tiles at the ground offset. Each layer draws a run at its
     * offset while that is at or right of -1280, a second run 1280 further right, and a third 2560
     * right once it passes -2240. So the wrap in drawGame never shows a gap. Anchor 36 is bottom
     * plus left, so bgImage's bottom sits on row 210, where the ground tiles' top edge (anchor 20)
     * begins.
     */
    private void drawScrollingBackground(Graphics graphics) {
        graphics.setColor(156, 231, 246);
        graphics.fillRect(0, 0, 320, 240);
        if (bgScrollFar >= -wrapWidth)
          {
            for (int i = 0; i < 3; ++i) {
                graphics.drawImage(bgImage, i * wrapWidthMid + (i << 1) + bgScrollFar, 210, 36);
                if (bgScrollFar < -wrapWidthMid) {
                    graphics.drawImage(bgImage, i * wrapWidthMid + (i << 1) + bgScrollFar + wrapWidth, 210, 36);
                }
            }
        }
        for (int i = 0; i < 3; ++i) {
            graphics.drawImage(bgImage, i * wrapWidthMid + (i << 1) + bgScrollFar + wrapWidth, 210, 36);
            if (bgScrollFar < -wrapWidthFar) {
                graphics.drawImage(bgImage, i * wrapWidthMid + (i << 1) + bgScrollFar + wrapWidth + wrapWidth, 210, 36);
            }
        }
        if (groundScroll >= -wrapWidth) {
            for (int i = 0; i < 4; ++i) {
                graphics.drawImage(groundImage, i * 320 + groundScroll, 210, 20);
                if (bgScrollMid < -wrapWidthMid) {
                    graphics.drawImage(groundImage, i * 320 + groundScroll + wrapWidth, 210, 20);
                }
            }
        }
        for (int i = 0; i < 4; ++i) {
            graphics.drawImage(groundImage, i * 320 + groundScroll + wrapWidth, 210, 20);
            if (groundScroll < -wrapWidthFar) {
                graphics.drawImage(groundImage, i * 320 + groundScroll + wrapWidth + wrapWidth, 210, 20);
            }
        }
        // Anchor 40 is bottom plus right, which puts the label in the corner of a 320-pixel-high
        // area.
        MainMenu.fonts[1].drawString(graphics, "MENU", 318, 308, 40, true);
    }

    /**
     * Prepares the next ball rather than a whole match. It rewinds scroll and speeds, zeroes every
     * timer that ends a ball, puts stumps, batsman and bowler at their marks, places the fielders
     * again, clears the per-ball flags and switches to page 3. Callers that test for a win or loss
     * do so afterwards, so their setPage overrides this one.
     */
    private void resetGame() {
        System.out.println("inside reset");
        bgScrollFar = -maxOffset - startOffset;
        bgScrollMid = -maxOffset - startOffset;
        groundScroll = -maxOffset - startOffset - 70;
        bgSpeedFar = 1;
        bgSpeedMid = 2;
        groundSpeed = 5;
        ballReady = true;
        // These are the timers and scores that drawGame compares with pauseFrames. Zeroing them
        // keeps the finished ball from ending again on the next frame.
        bowler.timer =  0;
        altBowler.timer =  0;
        wicketKeeper.score =  0;
        catcher.score =  0;
        batsman.timer =  0;
        ballSprite.timer =  0;
        bowler.frame =  0;
        batsman.animFrame =  0;
        panelY = -102;
        panelVelocity = 64;
        stumpPosA = -100;
        stumpPosB = 220 - 80;
        stumpPosC = 540 - 160;
        stumpPosD = 860 - 240;
        farStump.setPosition(120, groundY + 4);
        nearStump.setPosition(-631, groundY + 4);
        batsman.setPosition(-656, groundY + 4);
        stumpPosF = 0;
        batsman.setState(5);
        nearStump.setState(0);
        deliveryCount = 0;
        placeFielders();
        scored = false;
        dismissed = false;
        bowled = false;
        showingResult = false;
        powerFill = 0;
        parrot = null;
        hitCooldown = 0;
        distance = 0;
        // Counts an over whenever the ball just finished was a sixth one; deliveryIndex 12 raises
        // overIndex to 2. The > 0 test keeps a fresh innings at 0.
        if (deliveryIndex % 6 == 0 && deliveryIndex > 0) {
            ++overIndex;
        }

        bounceCount = 0;
        this.setupBowler();
        this.pauseFrames = 40;
        this.setPage(3);
    }

    /**
     * This puts the active bowler at his mark in phase 7 and the ball sprite at x 160 in state
     * 0.
     */
    private void setupBowler() {
        if (bowler.active) {
            ballSprite.setState(0);
            ballSprite.setPosition(420 - 260, groundY);
            bowler.setPhase(7);
            bowler.setPosition(420 - 200, groundY + 15);
        } else if (altBowler.active) {
            ballSprite.setState(0);
            ballSprite.setPosition(420 - 260, groundY);
            altBowler.setPhase(7);
            altBowler.setPosition(420 - 260, groundY);
        }

    }

    /**
     * This is the in-game frame. It moves and draws the scrolling field, the ball, the players,
     * the fielders and the aiming board, and decides when the current ball is over. State moves
     * forward here rather than in update, so this runs once per painted frame while pageId is 3.
     */
    private void drawGame(Graphics graphics) {
        System.out.println("Distance=" +distance);
        // Scroll and wrap while the hit ball flies. The far layer wraps at -5120 and the mid layer
        // and ground at -2560, each back to -1280 minus the overshoot and one step. A ground at
        // -2560 with speed 5 becomes -1280 - 0 - 5 = -1285.
        if (!ballReady) {
            if (bgScrollFar > -wrapWidthMax - wrapWidthMax) {
                bgScrollFar -= bgSpeedFar;
            } else {
                bgScrollFar = -wrapWidth - (-bgScrollFar - wrapWidthMax) - bgSpeedFar;
            }
        }

        if (!ballReady) {
            if (bgScrollMid > -wrapWidthMax) {
                bgScrollMid -= bgSpeedMid;
                // The stump anchors follow every mid-layer step, including the wrap step below.
                stumpPosA -= bgSpeedMid;
                stumpPosB -= bgSpeedMid;
                stumpPosC -= bgSpeedMid;
                stumpPosD -= bgSpeedMid;
                stumpPosE -= bgSpeedMid;
                stumpPosF -= bgSpeedMid;
            } else {
                bgScrollMid = -wrapWidth - (-bgScrollMid - wrapWidthMax) - bgSpeedMid;
                stumpPosA -= bgSpeedMid;
                stumpPosB -= bgSpeedMid;
                stumpPosC -= bgSpeedMid;
                stumpPosD -= bgSpeedMid;
                stumpPosE -= bgSpeedMid;
                stumpPosF -= bgSpeedMid;
            }
        }

        if (!ballReady) {
            if (groundScroll > -wrapWidthMax) {
                groundScroll -= groundSpeed;
                // fielderPosA moves with the ground, and fielderPosB is set one groundSpeed behind
                // it.
                fielderPosB = (fielderPosA -= groundSpeed) - groundSpeed;
            } else {
                // Fielders are placed again every time the ground wraps, so each pass across the
                // field shows a new layout and sometimes a parrot.
                this.placeFielders();
                groundScroll = -wrapWidth - (-groundScroll - wrapWidthMax) - groundSpeed;
                fielderPosB = (fielderPosA -= groundSpeed) - groundSpeed;
            }
        }

        // Before the ball is played, the layers scroll back toward -maxOffset (-750) while the
        // bowler is in phase 2, or at frame 7 of phase 3. This pans the camera back to the
        // crease.
        if (ballReady && (this.bowler.getPhase() == 2 || this.bowler.active && this.bowler.getPhase() == 3 && this.bowler.getFrameIndex() == 7)) {
            if (bgScrollFar < -maxOffset) {
                bgScrollFar += bgSpeedFar;
            }

            if (bgScrollMid < -maxOffset) {
                bgScrollMid += bgSpeedMid;
                stumpPosA += bgSpeedMid;
                stumpPosB += bgSpeedMid;
                stumpPosC += bgSpeedMid;
                stumpPosD += bgSpeedMid;
                stumpPosE += bgSpeedMid;
                stumpPosF += bgSpeedMid;
            }

            if (groundScroll < -maxOffset) {
                groundScroll += groundSpeed;
                fielderPosA += groundSpeed;
                fielderPosB += groundSpeed;
            }
        }

        // At frame 6 of the bowler's phase 3 the delivery is launched from (100, 220) toward
        // (launchX, launchY). The layer speeds are the negated horizontal velocity, so the field
        // scrolls against the ball. Far scrolls at 1/5 of it and mid at 2/5.
        if (ballReady && this.bowler.active && this.bowler.getPhase() == 3 && this.bowler.getFrameIndex() == 6) {
            // The ball restarts from x 100 on row 220 with time 0, so its arc starts fresh from
            // the release point.
            this.ball.setBase(100, 220);
            this.ballSprite.setPosition(100, 220);
            this.ball.time = 0;
            this.ball.setTarget(launchX, launchY);
            this.ball.updateVelocity();
            groundSpeed = -this.ball.velocityX;
            bgSpeedFar = -this.ball.velocityX / 5;
            bgSpeedMid = (-this.ball.velocityX << 1) / 5;
            // State 4 is the ball state that the arrival test below waits for before opening the
            // board.
            this.ballSprite.setState(4);
        }

        // The bowled ball stays in play while the batsman has not been bowled and any delivering
        // figure is in one of these phases or speeds.
        if (!this.bowled && this.ballReady && (this.bowler.getPhase() == 4 || this.bowler.getPhase() == 3 || this.altBowler.getPhase() == 4 || this.altBowler.getPhase() == 3 || this.wicketKeeper.getSpeed() == 3 || this.wicketKeeper.getSpeed() == 2 || this.catcher.getSpeed() == 2 || this.catcher.getSpeed() == 5)) {
            if (this.ball.y <= ballLimitY) {
                // Only these narrower phases step the ball, so it holds still until the release
                // frame.
                if (this.bowler.getPhase() == 4 || this.bowler.getPhase() == 3 && this.bowler.getFrameIndex() == 7 || this.altBowler.getPhase() == 4 || this.altBowler.getPhase() == 3 && this.altBowler.getFrameIndex() > 1 || this.wicketKeeper.getSpeed() == 3 || this.catcher.getSpeed() == 2) {
                    this.ball.step();
                    // Screen x adds groundScroll + maxOffset, which is 0 at the rest position
                    // -750, plus two velocity steps of lead.
                    this.ballSprite.setPosition(this.ball.x + (groundScroll) + maxOffset + (this.ball.velocityX << 1), this.ball.y);
                }
            }

            // While the ball is above row 220, the whole field moves by the launch speeds.
            if (this.ball.y <= ballLimitY) {
                groundScroll += groundSpeed;
                bgScrollFar += bgSpeedFar;
                bgScrollMid += bgSpeedMid;
                stumpPosA += bgSpeedMid;
                stumpPosB += bgSpeedMid;
                stumpPosC += bgSpeedMid;
                stumpPosD += bgSpeedMid;
                stumpPosE += bgSpeedMid;
                stumpPosF += bgSpeedMid;
                fielderPosA += groundSpeed;
                fielderPosB += groundSpeed;
            } else if (this.ballSprite.getState() != 2 && this.ballSprite.getState() == 4 && this.batsman.getState() == 5 && this.powerFill == 0) {
                this.ballSprite.setState(2);
                this.batsman.setState(0);
                this.powerFill = 1;
                Random random = new Random();
                // nextInt() % 11 lies in -10..10, so swingX is -45 to 55 in steps of 5. swingY is
                // likewise -90 to 100 in steps of 10.
                this.swingX = (random.nextInt() % (swingMax / swingStep) + 1) * swingStep;
                this.swingY = (random.nextInt() % (jerkMax / jerkStep) + 1) * jerkStep;
                this.shotStartA = Math.abs(this.swingX);
                if (this.level == 3 || this.level == 4) {
                    // Redraws until the two angles differ, so levels 3 and 4 always mark two
                    // distinct angles, each 0 to 55 in steps of 5.
                    do {
                        this.shotStartB = Math.abs(random.nextInt() % (swingMax / swingStep) + 1) * swingStep;
                    } while(this.shotStartB == this.shotStartA);
                }

                // end point of the aiming marker for the chosen angle
                FixedNum angle = new FixedNum(this.shotStartA);
                FixedNum radians = FixedNum.toRadians(angle);
                FixedNum cos = FixedNum.cos(radians);
                FixedNum sin = FixedNum.sin(radians);
                this.shotEndX = (int)cos.multiply(trajectoryScale).value();
                // y is negated because screen rows grow downward.
                this.shotEndY = -(int)sin.multiply(trajectoryScale).value();
                if (this.level == 3 || this.level == 4) {
                    FixedNum angle2 = new FixedNum(this.shotStartB);
                    FixedNum radians2 = FixedNum.toRadians(angle2);
                    FixedNum cos2 = FixedNum.cos(radians2);
                    FixedNum sin2 = FixedNum.sin(radians2);
                    this.shotEndX2 = (int)cos2.multiply(trajectoryScale).value();
                    this.shotEndY2 = -(int)sin2.multiply(trajectoryScale).value();
                }

                // Restarts the board's slide-in; panelY is still -102 from resetGame.
                this.panelVelocity = 64;
            }

            // At the release frame, the active bowler is shifted by the current pan so that it
            // stays put on the field while the view scrolls.
            if (this.ball.y <= ballLimitY && this.bowler.getPhase() == 3 && this.bowler.getFrameIndex() == 7) {
                if (this.bowler.active) {
                    this.bowler.setPosition(this.bowler.getX() + groundScroll + maxOffset, this.bowler.getY());
                    System.out.println("PAN "+groundScroll);
                } else if (this.altBowler.active) {
                    this.altBowler.setPosition(420 - 260 + groundScroll + maxOffset, this.altBowler.getY());
                }
            }
        }



        this.drawScrollingBackground(graphics);
        // Stumps and batsman are placed from groundScroll on every frame. At groundScroll -750 the
        // far stump is at x 210, the near stump at -512 and the batsman at -415.
        this.farStump.tick();
        this.farStump.setPosition(120 + groundScroll + maxOffset + startOffset, this.farStump.getY());
        this.farStump.render(graphics);
        this.nearStump.tick();
        this.nearStump.setPosition(-512- startOffset  + groundScroll + maxOffset + startOffset, this.nearStump.getY());

        this.nearStump.render(graphics);
        this.batsman.update();
        this.batsman.setPosition(-470 - startOffset + groundScroll + maxOffset + startOffset + 55, this.batsman.getY());
        this.batsman.render(graphics);
        // This runs once per shot: the batsman reaching state 3 hits the ball, and hitApplied
        // blocks a second launch. The target comes from the aim chosen when the key was pressed.
        if (this.batsman.getState() == 3 && !this.hitApplied) {
            this.hitApplied = true;
            this.ball.setBase(this.ballSprite.getX(), this.ballSprite.getY());
            this.ballSprite.setPosition(this.ballSprite.getX(), this.ballSprite.getY());
            // Worked target: swingX 40 gives 40 + 25 - 640/100 = 59. swingY 80 gives (80 + 30 -
            // 20) >> 1 = 45, because shifts bind looser than plus and minus.
            this.ball.setTarget(Math.abs(this.swingX) + 25 - (Math.abs(this.swingX) << 4) / 100, Math.abs(this.swingY) + 30 - (Math.abs(this.swingY) >> 2) >> 1);
            this.ball.updateVelocity();
            this.ball.time = 0;
            // The field now scrolls with the same sign as velocityX, where the bowled ball used
            // the negated value.
            this.groundSpeed = this.ball.velocityX;
            this.bgSpeedFar = this.ball.velocityX / 5;
            this.bgSpeedMid = (this.ball.velocityX << 1) / 5;
            this.distance = 0;
            this.ballSprite.setState(3);
            // Clearing ballReady turns on the scroll, bounce, catch and fielder logic below.
            this.ballReady = false;
        }

        // For altBowler, the ball sprite is animated and drawn in its visible phases, but only
        // while dismissed is false and no parrot cooldown is running. State 0 turns into state 1
        // after 10 frames.
        if (this.altBowler.active && (this.altBowler.getPhase() == 3 && this.altBowler.getFrameIndex() > 0 || this.altBowler.getPhase() == 0 && this.altBowler.getFrameIndex() < 4 || this.altBowler.getPhase() != 2 && this.altBowler.getPhase() != 0 && this.altBowler.getPhase() != 3) && !this.dismissed && this.hitCooldown <= 0) {
            this.ballSprite.update();
            if (this.ballSprite.getState() == 0) {
                ++this.ballSprite.timer;
                if (this.ballSprite.timer > 10) {
                    this.ballSprite.setState(1);
                    this.ballSprite.timer = 0;
                }
            }

            this.ballSprite.render(graphics);
        }

        // Stump test for a missed ball: a 44x44 ball box against a 24x60 stump box. A hit knocks
        // the stump to state 1 or 2 by frame parity, counts a wicket and records the ball. A miss
        // keeps the ball and the field moving.
        if (this.bowled && this.ballReady && this.nearStump.getState() == 0 && this.ballSprite.getState() == 4) {
            int ballX = this.ballSprite.getX();
            int ballY = this.ballSprite.getY() - 80;
            int stumpX = this.nearStump.getX() - 12;
            int stumpY = this.nearStump.getY() - 60;
            int[] ballXs = new int[]{ballX, ballX + 44, ballX + 44, ballX};
            int[] ballYs = new int[]{ballY, ballY, ballY + 44, ballY + 44};
            if (polygonsOverlap(new int[]{stumpX, stumpX + 24, stumpX + 24, stumpX}, new int[]{stumpY, stumpY, stumpY + 60, stumpY + 60}, ballXs, ballYs)) {
                if (frameCount % 2 == 0) {
                    this.nearStump.setState(1);
                } else {
                    this.nearStump.setState(2);
                }

                if (MainMenu.Sound.volume > 1) {
                    MainMenu.Sound.play(1);
                }

                this.ball.setBase(this.ballSprite.getX(), this.ballSprite.getY());
                this.ballSprite.setPosition(this.ballSprite.getX(), this.ballSprite.getY());
                // Deflects the ball 10 further out and 10 lower on its target, restarting the arc
                // at time 1.
                this.ball.setTarget(this.ball.targetX + 10, this.ball.targetY - 10);
                this.ball.updateVelocity();
                this.ball.time = 1;
                // distance is still 0 for a ball that was never hit, so recordDelivery stores -2
                // through its bowled case even though scored is set here.
                this.scored = true;
                ++this.wickets;
                this.recordDelivery();
            } else {
                this.ball.step();
                groundScroll += groundSpeed;
                bgScrollFar += bgSpeedFar;
                bgScrollMid += bgSpeedMid;
                stumpPosA += bgSpeedMid;
                stumpPosB += bgSpeedMid;
                stumpPosC += bgSpeedMid;
                stumpPosD += bgSpeedMid;
                stumpPosE += bgSpeedMid;
                stumpPosF += bgSpeedMid;
                fielderPosA += groundSpeed;
                fielderPosB += groundSpeed;
            }
        }

        // After the stump hit, the ball keeps flying until its x drops to -50.
        if (this.bowled && this.scored && this.ball.x > -50) {
            this.ball.step();
            this.ballSprite.setPosition(this.ball.x, this.ball.y);
        }

        // The parrot moves left with the ground, plus its own timer speed. Hitting it while
        // hitCooldown is 0 freezes the ball for a cooldown: wrapWidth / timer frames plus 0 to 160
        // extra, chosen from frameCount. The object is dropped once it passes x 426.
        if (this.parrot != null) {
            this.parrot.setPosition(this.parrot.getX() - groundSpeed + this.parrot.timer, this.parrot.getY());
            this.parrot.render(graphics);
            if (this.hitCooldown == 0 && !this.dismissed) {
                int ballX = this.ballSprite.getX();
                int ballY = this.ballSprite.getY() - 30;
                int markerX = this.parrot.getX();
                int markerY = this.parrot.getY();
                int[] ballXs = new int[]{ballX + 4, ballX + 40, ballX + 40, ballX + 4};
                int[] ballYs = new int[]{ballY, ballY, ballY + 40, ballY + 40};
                if (polygonsOverlap(new int[]{markerX, markerX + 20, markerX + 20, markerX}, new int[]{markerY, markerY, markerY + 16, markerY + 16}, ballXs, ballYs)) {
                    groundSpeed = this.parrot.timer;
                    bgSpeedFar = this.parrot.timer / 5;
                    bgSpeedMid = (this.parrot.timer << 1) / 5;
                    this.hitCooldown = wrapWidth / this.parrot.timer + frameCount % 5 * 40;
                    this.parrot.setState(1);
                    this.parrot.resetX(420 - 260);
                }
            }

            if (this.parrot.getX() > 426) {
                this.parrot = null;
            }
        }

        // Bounce test while the hit ball flies: a 44x80 ball box against the ground strip, rows
        // 220 to 280, across the screen.
        if (!this.ballReady) {
            int ballX = this.ballSprite.getX();
            int ballY = this.ballSprite.getY() - 80;
            int[] ballXs = new int[]{ballX, ballX + 44, ballX + 44, ballX};
            int[] ballYs = new int[]{ballY, ballY, ballY + 80, ballY + 80};
            // ball touching the ground strip
            if (polygonsOverlap(new int[]{0, 320, 320, 0}, new int[]{220, 220, 280, 280}, ballXs, ballYs)) {
                this.ballSprite.done = false;
                this.ball.setBase(this.ballSprite.getX(), this.ballSprite.getY());
                this.ballSprite.setPosition(this.ballSprite.getX(), this.ballSprite.getY());
                // Each bounce shortens the arc: targetX drops by 2 while above 10, and targetY by
                // 3 while at least 5. From targetY 45, fourteen bounces bring it to 3 and the ball
                // stops.
                if (this.ball.targetX > 10) {
                    this.ball.targetX -= 2;
                }

                if (this.ball.targetY >= 5) {
                    this.ball.targetY -= 3;
                }

                this.ball.setTarget(this.ball.targetX, this.ball.targetY);
                this.ball.updateVelocity();
                this.ball.time = 1;
                // A targetY of 4 or less means the ball has stopped. The speeds drop to 0, and the
                // settled branch below records the ball.
                if (this.ball.targetY > 4) {
                    this.groundSpeed = this.ball.velocityX;
                    this.bgSpeedFar = this.ball.velocityX / 5;
                    this.bgSpeedMid = (this.ball.velocityX << 1) / 5;
                } else {
                    this.bgSpeedMid = 0;
                    this.bgSpeedFar = 0;
                    this.groundSpeed = 0;
                }

                ++this.bounceCount;
                // From the second bounce on, the ball counts as grounded, so a later touch by a
                // bowler or fielder is no longer a catch.
                if (this.bounceCount > 1) {
                    this.scored = true;
                }

                // Every bounce clears hitCooldown, including the -10 left after a release, so the
                // parrot can hold the ball again.
                this.hitCooldown = 0;
            }

            // While the ball still moves, it steps unless the parrot holds it. The sprite stays at
            // x 100 so that the field moves instead, and velocityX adds to distance. The bowler
            // follows the pan until the ground passes -1280, then moves by groundSpeed.
            if (this.ball.targetY > 4) {
                if (this.hitCooldown <= 0) {
                    this.ball.step();
                    this.ballSprite.setPosition(100, this.ball.y);
                    this.distance += this.ball.velocityX;
                }

                if (this.bowler.active) {
                    if (groundScroll > -wrapWidth) {
                        this.bowler.setPosition(420 - 200 + groundScroll + maxOffset - this.ball.velocityX, this.bowler.getY());
                    } else {
                        this.bowler.setPosition(this.bowler.getX() - this.groundSpeed, this.bowler.getY());
                    }
                } else if (this.altBowler.active) {
                    if (groundScroll > -wrapWidth) {
                        this.altBowler.setPosition(420 - 260 + groundScroll + maxOffset - this.ball.velocityX, this.altBowler.getY());
                    } else {
                        this.altBowler.setPosition(this.altBowler.getX() - this.groundSpeed, this.altBowler.getY());
                    }
                }
            } else if (!this.dismissed && this.ballSprite.getState() != 5) {
                this.ballSprite.setPosition(420 - 260, groundY);
                this.ballSprite.setState(5);
                this.recordDelivery();
            }
        }

        if (this.bowler.active) {
            this.bowler.update();
            this.bowler.render(graphics);
        }

        if (this.altBowler.active) {
            this.altBowler.render(graphics);
            this.altBowler.update();
        }

        // The catch and stop tests run only while the ball has not settled.
        if (this.ballSprite.getState() != 5) {
            if (!this.ballReady && this.bowler.active && this.hitCooldown <= 0 && this.bowler.getPhase() != 6 && this.bowler.getPhase() != 5) {
                int ballX = this.ballSprite.getX();
                int ballY = this.ballSprite.getY() - 80;
                int bodyX = this.bowler.getX() - 35;
                int bodyY = this.bowler.getY() - 80;
                int[] ballXs = new int[]{ballX + 4, ballX + 40, ballX + 40, ballX + 4};
                int[] ballYs = new int[]{ballY, ballY, ballY + 40, ballY + 40};
                // The body box counts only once scored is set. It stops the ball without a wicket,
                // and targetY 4 makes the ball settle.
                if (polygonsOverlap(new int[]{bodyX, bodyX + 35, bodyX + 35, bodyX}, new int[]{bodyY, bodyY, bodyY + 70, bodyY + 70}, ballXs, ballYs) && this.scored) {
                    this.bowler.setPhase(6);
                    this.dismissed = true;
                    this.ball.targetY = 4;
                    this.bgSpeedMid = 0;
                    this.bgSpeedFar = 0;
                    this.groundSpeed = 0;
                    this.recordDelivery();
                }
            }

            // Same body test for altBowler, with a 35x80 box placed 40 left of its x.
            if (!this.ballReady && this.altBowler.active && this.hitCooldown <= 0 && this.altBowler.getPhase() != 6 && this.altBowler.getPhase() != 5) {
                int ballX = this.ballSprite.getX();
                int ballY = this.ballSprite.getY() - 80;
                int bodyX = this.altBowler.getX() - 40;
                int bodyY = this.altBowler.getY() - 80;
                int[] ballXs = new int[]{ballX + 4, ballX + 40, ballX + 40, ballX + 4};
                int[] ballYs = new int[]{ballY, ballY, ballY + 40, ballY + 40};
                if (polygonsOverlap(new int[]{bodyX, bodyX + 35, bodyX + 35, bodyX}, new int[]{bodyY, bodyY, bodyY + 80, bodyY + 80}, ballXs, ballYs) && this.scored) {
                    this.altBowler.setPhase(6);
                    this.dismissed = true;
                    this.ball.targetY = 4;
                    this.bgSpeedMid = 0;
                    this.bgSpeedFar = 0;
                    this.groundSpeed = 0;
                    this.recordDelivery();
                }
            }

            if (!this.ballReady && this.bowler.active && this.hitCooldown <= 0 && this.bowler.getPhase() != 5 && this.bowler.getPhase() != 6) {
                int ballX = this.ballSprite.getX();
                int ballY = this.ballSprite.getY() - 80;
                int handX = this.bowler.getX() - 25;
                int handY = this.bowler.getY() - 70;
                int[] ballXs = new int[]{ballX + 4, ballX + 40, ballX + 40, ballX + 4};
                int[] ballYs = new int[]{ballY, ballY, ballY + 40, ballY + 40};
                // The hand box decides catch against stop. Without a bounce, the bowler takes
                // phase 5 and a wicket is counted; after a bounce it is phase 6 with no wicket.
                // Either way the ball stops: targetY is set to 4 and all speeds to 0.
                if (polygonsOverlap(new int[]{handX, handX + 35, handX + 35, handX}, new int[]{handY, handY, handY + 45, handY + 45}, ballXs, ballYs)) {
                    if (!this.scored) {
                        System.out.println("*******************************");
                        this.bowler.setPhase(5);
                        if (MainMenu.Sound.volume > 1) {
                            MainMenu.Sound.play(1);
                        }

                        ++this.wickets;
                    } else {
                        this.bowler.setPhase(6);
                    }

                    this.dismissed = true;
                    this.ball.targetY = 4;
                    this.bgSpeedMid = 0;
                    this.bgSpeedFar = 0;
                    this.groundSpeed = 0;
                    this.recordDelivery();
                }
            }

            // altBowler's hand box is 35x40, placed 40 left of and 90 above its position.
            if (!this.ballReady && this.altBowler.active && this.hitCooldown <= 0 && this.altBowler.getPhase() != 5 && this.altBowler.getPhase() != 6) {
                int ballX = this.ballSprite.getX();
                int ballY = this.ballSprite.getY() - 80;
                int handX = this.altBowler.getX() - 40;
                int handY = this.altBowler.getY() - 90;
                int[] ballXs = new int[]{ballX + 4, ballX + 40, ballX + 40, ballX + 4};
                int[] ballYs = new int[]{ballY, ballY, ballY + 40, ballY + 40};
                if (polygonsOverlap(new int[]{handX, handX + 35, handX + 35, handX}, new int[]{handY, handY, handY + 40, handY + 40}, ballXs, ballYs)) {
                    if (!this.scored) {
                        this.altBowler.setPhase(5);
                        ++this.wickets;
                        if (MainMenu.Sound.volume > 1) {
                            MainMenu.Sound.play(1);
                        }
                    } else {
                        this.altBowler.setPhase(6);
                    }

                    this.dismissed = true;
                    this.ball.targetY = 4;
                    this.bgSpeedMid = 0;
                    this.bgSpeedFar = 0;
                    this.groundSpeed = 0;
                    this.recordDelivery();
                }
            }
        }

        // Fielders move with the ground once it has scrolled past -1280. fielderOne uses a 45x15
        // box, 49 above its y, against a 20x25 ball box.
        if (groundScroll <= -wrapWidth) {
            this.fielderOne.setPosition(this.fielderOne.getX() - this.groundSpeed, this.fielderOne.getY());
            if (this.ballSprite.getState() != 5) {
                int ballX = this.ballSprite.getX();
                int ballY = this.ballSprite.getY() - 25;
                int fielderX = this.fielderOne.getX();
                int fielderY = this.fielderOne.getY() - 49;
                int[] ballXs = new int[]{ballX + 4, ballX + 24, ballX + 24, ballX + 4};
                int[] ballYs = new int[]{ballY, ballY, ballY + 25, ballY + 25};
                if (polygonsOverlap(new int[]{fielderX, fielderX + 45, fielderX + 45, fielderX}, new int[]{fielderY, fielderY, fielderY + 15, fielderY + 15}, ballXs, ballYs)) {
                    this.ball.setBase(this.ballSprite.getX(), this.ballSprite.getY());
                    this.ballSprite.setPosition(this.ballSprite.getX(), this.ballSprite.getY());
                    System.out.println("PIGgggggggggggggggggggggggggg");
                    // fielderOne lifts the ball: targetX +2, and targetY up by 8% when at least
                    // 15, otherwise +1. For example, 40 becomes 40 + 320/100 = 43.
                    if (this.ball.targetX > 10) {
                        this.ball.targetX += 2;
                    }

                    if (this.ball.targetY >= 15) {
                        this.ball.targetY += (this.ball.targetY << 3) / 100;
                    } else {
                        ++this.ball.targetY;
                    }

                    this.ball.setTarget(this.ball.targetX, this.ball.targetY);
                    this.ball.updateVelocity();
                    this.ball.time = 1;
                    if (this.ball.targetY > 4) {
                        this.groundSpeed = this.ball.velocityX;
                        this.bgSpeedFar = this.ball.velocityX / 5;
                        this.bgSpeedMid = (this.ball.velocityX << 1) / 5;
                    } else {
                        this.bgSpeedMid = 0;
                        this.bgSpeedFar = 0;
                        this.groundSpeed = 0;
                    }

                    this.fielderOne.setState(1);
                    // A fielder touch sets scored, so a later bowler touch is not a catch.
                    this.scored = true;
                }
            }

            this.fielderOne.update();
            this.fielderOne.render(graphics);
        }

        // fielderTwo uses an 87x15 box, 20 left and 20 above its position, against a 40x80 ball
        // box.
        if (groundScroll <= -wrapWidth) {
            this.fielderTwo.setPosition(this.fielderTwo.getX() - this.groundSpeed, this.fielderTwo.getY());
            if (this.ballSprite.getState() != 5) {
                int ballX = this.ballSprite.getX();
                int ballY = this.ballSprite.getY() - 80;
                int fielderX = this.fielderTwo.getX() - 20;
                int fielderY = this.fielderTwo.getY() - 20;
                int[] ballXs = new int[]{ballX + 4, ballX + 40, ballX + 40, ballX + 4};
                int[] ballYs = new int[]{ballY, ballY, ballY + 80, ballY + 80};
                if (polygonsOverlap(new int[]{fielderX, fielderX + 87, fielderX + 87, fielderX}, new int[]{fielderY, fielderY, fielderY + 15, fielderY + 15}, ballXs, ballYs)) {
                    this.ball.setBase(this.ballSprite.getX(), this.ballSprite.getY());
                    this.ballSprite.setPosition(this.ballSprite.getX(), this.ballSprite.getY());
                    if (this.ball.targetX > 10) {
                        this.ball.targetX += 2;
                    }

                    // fielderTwo slows the ball: targetY becomes 7/10 of itself, 40 to 28. A
                    // result of 4 or less stops the ball.
                    if (this.ball.targetY >= 5) {
                        this.ball.targetY = this.ball.targetY * 7 / 10;
                    }

                    this.ball.setTarget(this.ball.targetX, this.ball.targetY);
                    this.ball.updateVelocity();
                    this.ball.time = 1;
                    if (this.ball.targetY > 4) {
                        this.groundSpeed = this.ball.velocityX;
                        this.bgSpeedFar = this.ball.velocityX / 5;
                        this.bgSpeedMid = (this.ball.velocityX << 1) / 5;
                    } else {
                        this.bgSpeedMid = 0;
                        this.bgSpeedFar = 0;
                        this.groundSpeed = 0;
                    }

                    this.fielderTwo.setState(3);
                    this.scored = true;
                }
            }

            this.fielderTwo.update();
            this.fielderTwo.render(graphics);
        }

        // For the bowler, the ball sprite is animated and drawn from frame 7 of phase 3 and in
        // every phase other than 0, 2 and 3.
        if (this.bowler.active && (this.bowler.getPhase() == 3 && this.bowler.getFrameIndex() > 6 || this.bowler.getPhase() != 2 && this.bowler.getPhase() != 0 && this.bowler.getPhase() != 3) && !this.dismissed && this.hitCooldown <= 0) {
            this.ballSprite.update();
            if (this.ballSprite.getState() == 0) {
                ++this.ballSprite.timer;
                if (this.ballSprite.timer > 10) {
                    this.ballSprite.setState(1);
                    this.ballSprite.timer = 0;
                }
            }

            this.ballSprite.render(graphics);
        }

        // aiming board: swinging direction marker, power gauge and time bar
        if (this.powerFill > 0) {
            // The aim sweeps down 5 degrees per frame and jumps from -55 back to +55. Power sweeps
            // down 10 per frame from 100 to -100 and then jumps back.
            if (this.swingX > -swingMax) {
                this.swingX -= swingStep;
            } else {
                this.swingX = swingMax;
            }

            if (this.swingY > -jerkMax) {
                this.swingY -= jerkStep;
            } else {
                this.swingY = jerkMax;
            }

            graphics.drawImage(boardImage, this.panelX, this.panelY + 20, 17);
            FixedNum angle = new FixedNum(this.swingX);
            FixedNum radians = FixedNum.toRadians(angle);
            FixedNum cos = FixedNum.cos(radians);
            FixedNum sin = FixedNum.sin(radians);
            int lineX = (int)cos.multiply(trajectoryScale).value();
            int lineY = -(int)sin.multiply(trajectoryScale).value();
            int originX = this.panelX - 62;
            int originY = this.panelY + 90 + 20;
            // The marker dots blink red (0xFF0000) and yellow (0xFFFF00) as powerFill % 5 moves
            // through 0 to 4.
            if (this.powerFill % 5 > 1) {
                graphics.setColor(16711680);
            } else {
                graphics.setColor(16776960);
            }

            graphics.fillArc(originX + this.shotEndX - 4, originY - Math.abs(this.shotEndY) - 4, 8, 8, 0, 360);
            if (this.level == 3 || this.level == 4) {
                graphics.fillArc(originX + this.shotEndX2 - 4, originY - Math.abs(this.shotEndY2) - 4, 8, 8, 0, 360);
            }

            graphics.setColor(16777215);
            // The aim line uses absolute values, so a negative angle draws the same line as its
            // positive twin, which matches the |swingX| test on key press.
            graphics.drawLine(originX, originY, originX + Math.abs(lineX), originY - Math.abs(lineY));
            int powerX = this.panelX + 38;
            int powerY = this.panelY + 41 + 20;
            // The clip reveals the power image from the bottom. |swingY| 100 shows all 60 rows,
            // while 40 shows 60 - 36 = 24.
            graphics.setClip(powerX, powerY + (100 - Math.abs(this.swingY)) / 10 * 6, 48, 60 - (100 - Math.abs(this.swingY)) / 10 * 6);
            graphics.drawImage(powerImage, powerX, powerY, 20);
            int barX = this.panelX - 52;
            int barY = this.panelY + 16 + 20;
            // The time bar shows powerFill pixels of its width.
            graphics.setClip(barX, barY, this.powerFill, 20);
            graphics.drawImage(timeBarImage, barX, barY, 20);
            graphics.setClip(0, 0, 320, 320);
            // While the panel slides in, powerFill grows only on odd frames. Once the velocity
            // reaches 0, it grows on every frame.
            if (this.panelVelocity > 0 && frameCount % 2 == 0) {
                this.panelY += this.panelVelocity;
                this.panelVelocity >>= 1;
            } else {
                ++this.powerFill;
            }

            // Past 147 the time is up: the board closes and the batsman is bowled.
            if (this.powerFill > barMax) {
                this.powerFill = 0;
                this.batsman.setState(4);
                this.ballSprite.setState(4);
                this.bowled = true;
            }
        }

        ++frameCount;
        // When the cooldown reaches 0 the ball is released again from beside the parrot,
        // mirrored in x (360 - targetX). It is then set to -10 so that this release cannot happen
        // a second time.
        if (this.hitCooldown > 0) {
            --this.hitCooldown;
            if (this.hitCooldown == 0) {
                this.hitCooldown = -10;
                this.parrot.setState(0);
                this.ball.setBase(100, this.parrot.getY() + 34);
                this.ballSprite.setPosition(100, this.parrot.getY() + 34);
                this.ball.time = 0;
                this.ball.setTarget(360 - this.ball.targetX, 20);
                this.ball.updateVelocity();
                this.ball.targetX = 360 - this.ball.targetX;
                this.groundSpeed = this.ball.velocityX;
                this.bgSpeedFar = this.ball.velocityX / 5;
                this.bgSpeedMid = (this.ball.velocityX << 1) / 5;
            }

            // distance also grows by the parrot's timer on each frame the ball is held.
            this.distance += this.parrot.timer;
        }

        // Result panel: 4, 5 and 6 runs each get their own text, and more than 6 gets a fourth.
        // Wickets show bowled or caught text, with hat-trick text when the last three results are
        // all -2.
        if (this.showingResult) {
            graphics.drawImage(panelImage, this.panelX, panelY + 20, 17);
            int textX = this.panelX;
            int textY = panelY + 20 + 10;
            // deliveryIndex - 1 is the ball just recorded; only recordDelivery sets showingResult,
            // and it has already advanced deliveryIndex.
            if (deliveryResults[deliveryIndex - 1] > 3) {
                switch(deliveryResults[deliveryIndex - 1]) {
                    case 4:
                        MainMenu.fonts[1].drawString(graphics, "4 RUNS!!", textX, textY, 17, true);
                        MainMenu.fonts[1].drawString(graphics, "YOU SCORED", textX, textY + 18, 17, true);
                        MainMenu.fonts[1].drawString(graphics, "A BOUNDARY", textX, textY + 36, 17, true);
                        break;
                    case 5:
                        MainMenu.fonts[1].drawString(graphics, "5 RUNS!!", textX, textY, 17, true);
                        MainMenu.fonts[1].drawString(graphics, "YOU SCORED", textX, textY + 18, 17, true);
                        MainMenu.fonts[1].drawString(graphics, "MORE THAN A", textX, textY + 36, 17, true);
                        MainMenu.fonts[1].drawString(graphics, "BOUNDARY.", textX, textY + 54, 17, true);
                        break;
                    case 6:
                        MainMenu.fonts[1].drawString(graphics, "6 RUNS!!", textX, textY, 17, true);
                        MainMenu.fonts[1].drawString(graphics, "THAT WENT FOR", textX, textY + 18, 17, true);
                        MainMenu.fonts[1].drawString(graphics, "A SIXER.", textX, textY + 36, 17, true);
                        break;
                    default:
                        MainMenu.fonts[1].drawString(graphics, "MARVELLOUS!!", textX, textY, 17, true);
                        MainMenu.fonts[1].drawString(graphics, "THAT WENT FAR", textX, textY + 18, 17, true);
                        MainMenu.fonts[1].drawString(graphics, "AHEAD THAN", textX, textY + 36, 17, true);
                        MainMenu.fonts[1].drawString(graphics, "A SIXER.", textX, textY + 54, 17, true);
                }
            } else if (this.bowled) {
                if (deliveryIndex >= 3 && deliveryResults[deliveryIndex - 1] == -2 && deliveryResults[deliveryIndex - 2] == -2 && deliveryResults[deliveryIndex - 3] == -2) {
                    MainMenu.fonts[1].drawString(graphics, "HAT TRICK", textX, textY, 17, true);
                    MainMenu.fonts[1].drawString(graphics, "YOU LOST", textX, textY + 16, 17, true);
                    MainMenu.fonts[1].drawString(graphics, "THREE WICKETS", textX, textY + 32, 17, true);
                    MainMenu.fonts[1].drawString(graphics, "IN A ROW.", textX, textY + 48, 17, true);
                } else {
                    MainMenu.fonts[1].drawString(graphics, "UUHHF!!", textX, textY, 17, true);
                    MainMenu.fonts[1].drawString(graphics, "YOU GOT BOWLED", textX, textY + 16, 17, true);
                }
            } else if (!this.scored) {
                if (deliveryIndex >= 3 && deliveryResults[deliveryIndex - 1] == -2 && deliveryResults[deliveryIndex - 2] == -2 && deliveryResults[deliveryIndex - 3] == -2) {
                    MainMenu.fonts[1].drawString(graphics, "HAT TRICK -", textX, textY, 17, true);
                    MainMenu.fonts[1].drawString(graphics, "YOU LOST", textX, textY + 16, 17, true);
                    MainMenu.fonts[1].drawString(graphics, "THREE WICKETS", textX, textY + 32, 17, true);
                    MainMenu.fonts[1].drawString(graphics, "IN A ROW.", textX, textY + 48, 17, true);
                } else {
                    System.out.println("^^^^^^^^^^^^inside !bounced ^^^^^^^^^^^^^^^ ");
                    MainMenu.fonts[1].drawString(graphics, "FUUHH!!", textX, textY, 17, true);
                    MainMenu.fonts[1].drawString(graphics, "YOU GOT CAUGHT", textX, textY + 16, 17, true);
                    if (deliveryIndex >= 2 && deliveryResults[deliveryIndex - 1] == -2 && deliveryResults[deliveryIndex - 2] == -2) {
                        MainMenu.fonts[1].drawString(graphics, "YOU LOST", textX, textY + 48, 17, true);
                        MainMenu.fonts[1].drawString(graphics, "ANOTHER WICKET", textX, textY + 64, 17, true);
                    }
                }
            } else if(this.scored && this.bowler.phase == 5){
                System.out.println("Inside the blank screen loop");
                MainMenu.fonts[1].drawString(graphics, "FUUHH!!", textX, textY, 17, true);
                MainMenu.fonts[1].drawString(graphics, "YOU GOT CAUGHT", textX, textY + 16, 17, true);
            }

            // The slide-out starts 8 frames before the hold ends. Velocity doubles from -1 to -64,
            // moving the panel up by 126 in all. On the slide-in a velocity of 0 becomes -1,
            // because 0 would stay 0 when doubled.
            int limit = this.pauseFrames - 8;
            if (this.ballSprite.timer > limit || this.bowler.timer > limit || this.altBowler.timer > limit || this.wicketKeeper.score > limit || this.catcher.score > limit || this.batsman.timer > limit) {
                if (this.panelVelocity > -64) {
                    System.out.println(" inside 1");
                    this.panelVelocity <<= 1;
                    this.panelY += this.panelVelocity;
                }
            } else if (this.panelVelocity > 0 && frameCount % 2 == 0) {
                System.out.println(" inside 2");
                this.panelY += this.panelVelocity;
                this.panelVelocity >>= 1;
                if (this.panelVelocity == 0) {
                    this.panelVelocity = -1;
                }
            }
        }

        // The ball is over once a timer passes pauseFrames. A boundary goes to the celebration
        // page first, which runs the same win or loss test when it ends. Any other result sets up
        // the next ball here.
        if (this.ballSprite.timer > this.pauseFrames || this.bowler.timer > this.pauseFrames || this.batsman.timer > this.pauseFrames) {
            // recordDelivery sets showingResult only for results above 3 and for -2, so with > 1
            // only boundaries reach page 13.
            if (this.showingResult && deliveryResults[deliveryIndex - 1] > 1) {
                this.setPage(13);
            } else {
                this.resetGame();
                if (this.level == 1) {
                    if (this.runs >= this.target) {
                        // Level 1 win: 36 runs after 15 balls with 1 wicket adds 3600 + 300 - 100
                        // = 3800. Each unused ball of the 18 is worth 100.
                        this.score = this.score + this.runs * 100 + (18 - this.deliveryIndex) * 100 - this.wickets * 100;
                        this.setPage(5);
                    } else if (this.overIndex == 3 || this.wickets == maxWickets) {
                        this.score = this.score + this.runs * 100 - this.wickets * 100;
                        this.setPage(6);
                    }
                } else if (this.level <= 3) {
                    if (this.runs >= this.target) {
                        // Levels 2 and 3 last (level + 1) overs, which is 18 or 24 balls. Level 4
                        // has no win or loss test here.
                        this.score = this.score + this.runs * 100 + ((this.level + 1) * 6 - this.deliveryIndex) * 100 - this.wickets * 100;
                        this.setPage(5);
                    } else if (this.overIndex == this.level + 1 || this.wickets == maxWickets) {
                        this.score = this.score + this.runs * 100 - this.wickets * 100;
                        this.setPage(6);
                    }
                }
            }
        }

        // HUD and scoreboard are drawn last, over the field.
        graphics.drawImage(hudImage, 0, 0, 20);
        this.drawScoreboard(graphics);
    }

    /**
     * Draws runs/wickets, the six slots of the current over, the over count and the target;
     * deliveryIndex 13 shows 2.1. The over row is drawn only while overIndex * 6 + 5 stays inside
     * deliveryResults: up to overIndex 2 on levels 1 and 2, and up to 3 on level 3. Anchor 36 is
     * bottom plus left.
     */
    private void drawScoreboard(Graphics graphics) {
        System.out.println("Drawing ScoreBoard");
        MainMenu.fonts[0].drawString(graphics, "" + this.runs + "/" + this.wickets, 75, 5, 20, true);

        if (this.level <= 2 && this.overIndex <= 2) {
            for (int i = 0; i < 6; ++i) {
                if (deliveryResults[this.overIndex * 6 + i] >= 0) {
                    MainMenu.fonts[0].drawString(graphics, " " + deliveryResults[this.overIndex * 6 + i], 10 + i * 20, 40, 36, true);
                } else if (deliveryResults[this.overIndex * 6 + i] == -2) {
                    MainMenu.fonts[0].drawString(graphics, "W", 10 + i * 20, 40, 36, true);
                } else {
                    MainMenu.fonts[0].drawString(graphics, "_", 10 + i * 20, 41, 36, true);
                }
            }
        } else if (this.level == 3 && this.overIndex <= 3) {
            for (int i = 0; i < 6; ++i) {
                if (deliveryResults[this.overIndex * 6 + i] >= 0) {
                    MainMenu.fonts[0].drawString(graphics, " " + deliveryResults[this.overIndex * 6 + i], 10 + i * 20, 40, 36, true);
                } else if (deliveryResults[this.overIndex * 6 + i] == -2) {
                    MainMenu.fonts[0].drawString(graphics, "W", 10 + i * 20, 40, 36, true);
                } else {
                    MainMenu.fonts[0].drawString(graphics, "_", 10 + i * 20, 41, 36, true);
                }
            }
        }

        MainMenu.fonts[0].drawString(graphics, "" + this.deliveryIndex / 6 + "." + this.deliveryIndex % 6, 250, 5, 20, true);
        MainMenu.fonts[0].drawString(graphics, "" + this.target, 260, 40, 36, true);
        // Sets the clip back to the 320x240 game area.
        graphics.setClip(0, 0, 320, 240);
    }

    /**
     * Turns the finished ball into one deliveryResults entry and sets the hold time. distance is
     * tested first: 800 and up scores 1 + (distance - 599) / 1600 runs, so 800 gives 1, 2200 gives
     * 2, 5399 gives 4 and 8599 gives 6. Four or more runs open the result panel for 60 frames and
     * play sound 2.
     */
    private void recordDelivery() {
        if (this.distance >= 800) {
            deliveryResults[deliveryIndex] = 1 + (this.distance - 599) / 1600;
            this.runs += deliveryResults[this.deliveryIndex];
            if (deliveryResults[deliveryIndex] > 3) {
                this.showingResult = true;
                this.panelY = -102;
                this.panelVelocity = 64;
                this.pauseFrames = 60;
                if (MainMenu.Sound.volume > 1) {
                    MainMenu.Sound.play(2);
                }
            } else {
                this.pauseFrames = 40;
            }
        } else if (this.bowled) {
            deliveryResults[deliveryIndex] = -2;
            this.pauseFrames = 60;
            this.showingResult = true;
            this.panelY = -102;
            this.panelVelocity = 64;
        } else if (this.scored) {
            deliveryResults[deliveryIndex] = 0;
            this.runs += deliveryResults[this.deliveryIndex];
            this.pauseFrames = 40;
        } else {
            deliveryResults[deliveryIndex] = -2;
            this.showingResult = true;
            this.panelY = -102;
            this.panelVelocity = 64;
            this.pauseFrames = 60;
        }

        // This must run exactly once per ball. Callers set dismissed, or ballSprite state 5,
        // right before calling, which keeps later frames from recording the same ball again.
        ++this.deliveryIndex;
    }

    // separating axis test between two convex polygons given as x and y arrays
    private static boolean polygonsOverlap(int[] xsA, int[] ysA, int[] xsB, int[] ysB) {
        for (int edge = 0; edge < xsA.length; ++edge) {
            int x1 = xsA[edge];
            int y1 = ysA[edge];
            int x2 = xsA[(edge + 1) % xsA.length];
            int y2 = ysA[(edge + 1) % xsA.length];
            // Edge normal: for an edge from (x1, y1) to (x2, y2) the axis is (y1 - y2, x2 - x1). A
            // gap between the two intervals on any axis proves the polygons do not overlap.
            int axisX = -y2 - -y1;
            int axisY = x2 - x1;

            long maxA = 0L;
            long minA = 0L;

            int k;
            for (k = 0; k < xsA.length; ++k) {
                // Dot product of each vertex with the axis; the minimum and maximum give the
                // polygon's interval on that axis.
                long proj = axisX * xsA[k] + axisY * ysA[k];
                if (k == 0) {
                    maxA = proj;
                    minA = proj;
                }

                if (proj < minA) {
                    minA = proj;
                }

                if (proj > maxA) {
                    maxA = proj;
                }
            }

            long maxB = 0L;
            long minB = 0L;

            for (k = 0; k < xsB.length; ++k) {
                long proj = axisX * xsB[k] + axisY * ysB[k];
                if (k == 0) {
                    maxB = proj;
                    minB = proj;
                }

                if (proj < minB) {
                    minB = proj;
                }

                if (proj > maxB) {
                    maxB = proj;
                }
            }

            // Intervals that only touch still count as overlapping, because both tests are strict.
            // Boxes spanning x 0..10 and 10..20 overlap.
            if (minB < minA && maxB < minA || minB > maxA && maxB > maxA) {
                return false;
            }
        }

        // The second polygon's edges give the remaining axes. For the axis-aligned boxes used
        // here, both loops test only the x and y directions.
        for (int edge = 0; edge < xsB.length; ++edge) {
            int x1 = xsB[edge];
            int y1 = ysB[edge];
            int x2 = xsB[(edge + 1) % xsB.length];
            int y2 = ysB[(edge + 1) % xsB.length];
            int axisX = -y2 - -y1;
            int axisY = x2 - x1;
            long maxA = 0L;
            long minA = 0L;

            int k;
            for (k = 0; k < xsA.length; ++k) {
                long proj = axisX * xsA[k] + axisY * ysA[k];
                if (k == 0) {
                    maxA = proj;
                    minA = proj;
                }

                if (proj < minA) {
                    minA = proj;
                }

                if (proj > maxA) {
                    maxA = proj;
                }
            }

            long maxB = 0L;
            long minB = 0L;

            for (k = 0; k < xsB.length; ++k) {
                long proj = axisX * xsB[k] + axisY * ysB[k];
                if (k == 0) {
                    maxB = proj;
                    minB = proj;
                }

                if (proj < minB) {
                    minB = proj;
                }

                if (proj > maxB) {
                    maxB = proj;
                }
            }

            if (minB < minA && maxB < minA || minB > maxA && maxB > maxA) {
                return false;
            }
        }

        // No separating axis was found, so the polygons overlap.
        return true;
    }
    /**
     * Paints the current page. Page 3 also advances the game through drawGame, and page 13
     * advances its celebration counter, so both rely on being drawn once per frame.
     */
    public final void drawPage(Graphics graphics)
    {
             switch(this.pageId)
              {
                  case 0:
                      // Loads the loading-page images here if they are still null; failures are
                      // ignored.
                      try {
                          if (loadingBallImage == null) {
                              loadingBallImage = Image.createImage("/game/ball-of-loading.png");
                          }
                          if (loadingBgImage == null) {
                              loadingBgImage = Image.createImage("/game/loading-bg.png");
                          }
                      } catch (Exception ignored) {
                      }
                      graphics.setColor(255, 255, 255);
                      graphics.fillRect(0, 0, 240, 320);
                      graphics.setColor(0, 0, 0);
                      graphics.drawImage(loadingBallImage, 101, 40, 20);
                      graphics.fillRect(0, loadingBarY, 320, 110);

                      // The black bar at loadingBarY first drops by 2 once (40 to 38, after which
                      // the >= 40 test holds it). From tick 62 to 92 it moves up 2 per drawn frame
                      // while at least -90, and from 93 to 102 it is drawn again over the ball.
                      if (frameTick < 62) {
                    if (frameTick % 10 == 0) {
                        if (loadingBarY >= 40) {
                            loadingBarY -= 2;
                        }
                        System.out.println("<62-"+loadingBarY);
                    }
                } else if (frameTick <= 92) {
                    if (loadingBarY >= -90) {
                        loadingBarY -= 2;
                    }
                    System.out.println("<92-"+loadingBarY);
                } else if (frameTick <= 102) {
                    graphics.fillRect(0, loadingBarY, 320, 110);
                    graphics.drawImage(loadingBallImage, 101, 40, 20);
                }

                      // loadingBgImage is drawn last, over the ball and the bar.
                      graphics.drawImage(loadingBgImage, 0, 0, 20);
                    break;
                  case 1:
                      try {
                          if (levelsImage == null) {
                              levelsImage = Image.createImage("/intro/levels.png");
                          }

                          if (MainMenu.imgPointer == null) {
                             MainMenu.imgPointer = Image.createImage("/intro/pointer01.png");
                         }
                          if (MainMenu.imgPointerB == null) {
                             MainMenu.imgPointerB = Image.createImage("/intro/pointer02.png");
                         }
                      } catch (Exception ignored) {
                      }

                     this.drawBackground(graphics);
                     graphics.drawImage(levelsImage, 200, 95, 20);

                    // Levels 1 to 3 are listed 25 pixels apart. The pointer swaps between two
                    // images every 4 ticks of MainMenu.iTime, which drawBackground advances.
                    for (int i = 1; i <= 3; i++) {
                        if (level == i) {
                            if (MainMenu.iTime / 4 % 2 == 0) {
                                graphics.drawImage(MainMenu.imgPointer, 270, 110 + i * 24, 24);
                            } else if (MainMenu.iTime / 4 % 2 == 1) {
                                graphics.drawImage(MainMenu.imgPointerB, 270, 110 + i * 24, 24);
                            }
                        }
                        MainMenu.fonts[2].drawString(graphics, "LEVEL " + i, 200, 110 + i * 25, 20, true);
                        MainMenu.drawRightSoftKey(graphics, "BACK");
                    }

                    // Levels above highScores.count get a lock drawn at their row; count 1 locks
                    // levels 2 and 3.
                    for (int k = MainMenu.highScores.count + 1; k <= 3; k++) {
                        graphics.drawImage(lockImage, 190, 110 + k * 25-5, 24);
                        MainMenu.fonts[2].drawString(graphics, "LEVEL " + k, 200, 110 + k * 25, 20, true);
                    }
                    break;
                  case 2:
                  {
                      // Briefing text for each level; the target shown is the one resetDeliveries
                      // picked.
                      this.drawBackground(graphics);
                      if (this.level == 1) {
                          this.drawBackground(graphics);
                          MainMenu.fonts[2].drawString(graphics, "MATCH: QUARTER FINALS", 220, 134, 17, true);
                          MainMenu.fonts[2].drawString(graphics, "BATSMAN: YUSUF PATHAN", 220, 148, 17, true);
                          MainMenu.fonts[2].drawString(graphics, "TARGET : "+this.target, 220, 162, 17, true);
                          MainMenu.fonts[2].drawString(graphics, "OVERS : 3 ", 220, 176, 17, true);
                          MainMenu.fonts[2].drawString(graphics, "WICKETS : 3", 220, 190, 17, true);
                      } else if (this.level == 2) {
                          this.drawBackground(graphics);
                          MainMenu.fonts[2].drawString(graphics, "MATCH: SEMI-FINALS", 220, 120, 17, true);
                          MainMenu.fonts[2].drawString(graphics, "BATSMAN: YUSUF PATHAN", 220, 134, 17, true);
                          MainMenu.fonts[2].drawString(graphics, "TARGET:"+this.target, 220, 148, 17, true);
                          MainMenu.fonts[2].drawString(graphics, "OVERS: 3", 220, 162, 17, true);
                          MainMenu.fonts[2].drawString(graphics, "WICKETS: 3", 220, 176, 17, true);
                      } else if (this.level == 3)
                      {
                          this.drawBackground(graphics);
                          MainMenu.fonts[2].drawString(graphics, "MATCH: FINALS", 220, 120, 17, true);
                          MainMenu.fonts[2].drawString(graphics, "BATSMAN: YUSUF PATHAN", 220, 136, 17, true);
                          MainMenu.fonts[2].drawString(graphics, "TARGET:"+this.target, 220, 152, 17, true);
                          MainMenu.fonts[2].drawString(graphics, "OVERS: 4", 220, 168, 17, true);
                          MainMenu.fonts[2].drawString(graphics, "WICKETS: 3", 220, 184, 17, true);
                      } else if (this.level == 4) {
                          this.drawBackground(graphics);
                          MainMenu.fonts[2].drawString(graphics, "PRE LEVEL TEXT", 220, 110, 17, true);
                      }

                      MainMenu.drawRightSoftKey(graphics, "BACK");
                  }
                  break;
                  case 3:
                      drawGame(graphics);
                      break;
                  case 4:
                      this.drawBackground(graphics);
                      // Menu rows are 20 pixels apart, and the pointer sits right of the centred
                      // image by half its width plus 10.
                      for (int i = 0; i < 3; i++) {
                          graphics.drawImage(menuImages[i], 220, 120 + i * 20, 17);
                          if (i == menuIndex) {
                              if (MainMenu.iTime / 4 % 2 == 0) {
                                  graphics.drawImage(MainMenu.imgPointer, 220 + menuImages[i].getWidth() / 2 + 10, 120 + i * 21, 17);
                              } else if (MainMenu.iTime / 4 % 2 == 1) {
                                  graphics.drawImage(MainMenu.imgPointerB, 220 + menuImages[i].getWidth() / 2 + 10, 120 + i * 21, 17);
                              }
                          }
                      }
                      break;
                  case 5:
                  {
                      this.drawBackground(graphics);
                      if (this.level == 1) {
                          MainMenu.fonts[2].drawString(graphics, "WINNER!! ", 220, 120, 17, true);
                          MainMenu.fonts[2].drawString(graphics, "YOU HAVE WON THE ", 220, 130, 17, true);
                          MainMenu.fonts[2].drawString(graphics, "QUARTER-FINALS IN", 220, 140, 17, true);
                          MainMenu.fonts[2].drawString(graphics, "THIS CRICKET ", 220, 150, 17, true);
                          MainMenu.fonts[2].drawString(graphics, "CHAMPIONSHIP.", 220, 160, 17, true);
                          MainMenu.fonts[2].drawString(graphics, "KEEP IT UP!", 220, 170, 17, true);
                          // The score is shown as its absolute value.
                          MainMenu.fonts[2].drawString(graphics, "SCORE :" + Math.abs(this.score), 220, 190, 17, true);
                      } else if (this.level == 2) {
                          MainMenu.fonts[2].drawString(graphics, "AWESOME!!", 220, 120, 17, true);
                          MainMenu.fonts[2].drawString(graphics, "YOU NOW ARE A ", 220, 130, 17, true);
                          MainMenu.fonts[2].drawString(graphics, "STAR IN THIS SPORT.", 220, 140, 17, true);
                          MainMenu.fonts[2].drawString(graphics, "NOW HOW COOL", 220, 150, 17, true);
                          MainMenu.fonts[2].drawString(graphics, "IS THAT?", 220, 160, 17, true);
                          MainMenu.fonts[2].drawString(graphics, "YOU'VE MADE IT", 220, 170, 17, true);
                          MainMenu.fonts[2].drawString(graphics, "TO THE FINALS.", 220, 180, 17, true);
                          MainMenu.fonts[2].drawString(graphics, "SCORE :" + Math.abs(this.score), 220, 200, 17, true);
                      } else if (this.level == 3) {
                          MainMenu.fonts[2].drawString(graphics, "CONGRATULATIONS!!", 220, 115, 17, true);
                          MainMenu.fonts[2].drawString(graphics, "YOU HELPED", 220, 125, 17, true);
                          MainMenu.fonts[2].drawString(graphics, "YUSUF PATHAN TO WON", 220, 135, 17, true);
                          MainMenu.fonts[2].drawString(graphics, "THE CRICKET", 220, 145, 17, true);
                          MainMenu.fonts[2].drawString(graphics, "CHAMPIONSHIP AGAINST", 220, 155, 17, true);
                          MainMenu.fonts[2].drawString(graphics, "OTHER.GULLY MEMBER", 220, 165, 17, true);
                          MainMenu.fonts[2].drawString(graphics, "HAS NOW BECOME THE", 220, 175, 17, true);
                          MainMenu.fonts[2].drawString(graphics, "ULTIMATE CRICKET", 220, 185, 17, true);
                          MainMenu.fonts[2].drawString(graphics, "SUPERSTAR OF", 220, 195, 17, true);
                          MainMenu.fonts[2].drawString(graphics, "GULLY.", 220, 205, 17, true);
                          MainMenu.fonts[2].drawString(graphics, "SCORE : " + Math.abs(this.score), 220, 215, 17, true);
                      } else if (this.level == 4) {
                          MainMenu.fonts[2].drawString(graphics, "GAME WINNING TEXT", 220, 110, 17, true);
                      }

                      MainMenu.fonts[2].drawString(graphics, "PRESS OK", 220, 235, 33, true);
                  }
                  break;
                  case 6:
                  {
                      this.drawBackground(graphics);
                      if (this.level <= 3) {
                          if (this.level == 1) {
                              MainMenu.fonts[2].drawString(graphics, "LOOKS LIKE YOU'VE", 220, 115, 17, true);
                              MainMenu.fonts[2].drawString(graphics, "GOT TO PRACTICE A", 220, 125, 17, true);
                              MainMenu.fonts[2].drawString(graphics, "LOT BEFORE YOU CAN", 220, 135, 17, true);
                              MainMenu.fonts[2].drawString(graphics, "WIN THE CRICKET", 220, 145, 17, true);
                              MainMenu.fonts[2].drawString(graphics, "CHAMPIONSHIP.", 220, 155, 17, true);
                              MainMenu.fonts[2].drawString(graphics, "SCORE :" + Math.abs(this.score), 220, 175, 17, true);
                          } else if (this.level == 2) {
                              MainMenu.fonts[2].drawString(graphics, "WAS THAT YOUR", 220, 115, 17, true);
                              MainMenu.fonts[2].drawString(graphics, "BEST? YOU CAN DO", 220, 125, 17, true);
                              MainMenu.fonts[2].drawString(graphics, "MUCH BETTER THAT\u2019S", 220, 135, 17, true);
                              MainMenu.fonts[2].drawString(graphics, "FOR SURE. TRY AGAIN!", 220, 145, 17, true);
                              MainMenu.fonts[2].drawString(graphics, "SCORE :" + Math.abs(this.score), 220, 165, 17, true);
                          } else if (this.level == 3) {
                              MainMenu.fonts[2].drawString(graphics, "FUUHH!!", 220, 115, 17, true);
                              MainMenu.fonts[2].drawString(graphics, "TO WIN THIS CRICKET", 220, 125, 17, true);
                              MainMenu.fonts[2].drawString(graphics, "NOT GOING TO BE", 220, 135, 17, true);
                              MainMenu.fonts[2].drawString(graphics, "AN EASY TASK FOR YOU.", 220, 145, 17, true);
                              MainMenu.fonts[2].drawString(graphics, "SCORE :" + Math.abs(this.score), 220, 165, 17, true);
                          }
                          MainMenu.fonts[2].drawString(graphics, "YOU LOST THE GAME,", 220, 195, 17, true);
                          MainMenu.fonts[2].drawString(graphics, "YOU WANT TO RETRY?", 220, 205, 17, true);
                      }
                      MainMenu.drawLeftSoftKey(graphics, "YES");
                      MainMenu.drawRightSoftKey(graphics, "NO");
                  }
                  break;
                  case 7:
                      graphics.setColor(255, 255, 255);
                      graphics.fillRect(0, 0, 320, 320);
                      break;
                  case 8:
                      graphics.setColor(255, 255, 255);
                      graphics.fillRect(0, 0, 320, 320);
                      graphics.drawImage(gameOverImage, 0, 0, 20);
                      break;
                  case 9:
                      graphics.setColor(-5242704);
                      graphics.drawString("SCOREBOARD_PAGE", 120, 160, 17);
                      break;
                  // Boundary celebration: four copies of the six image when the last result is at
                  // least 6, otherwise of the four image. The alternate image is overlaid in bands
                  // of about three frames while the cheer frames cycle. After 40 frames, three
                  // wickets lead to the loss page; otherwise the next ball is set up and the same
                  // win or loss test as in drawGame runs.
                  case 13:
                      graphics.drawImage(boundaryBgImage,0,0,Graphics.TOP | Graphics.LEFT);

                      //for rendering  Four and Six images
                      final Graphics graphics2 = graphics;
                      if (deliveryResults[deliveryIndex - 1] >= 6) {
                          graphics2.drawImage(sixImage, 80, 50, 20);
                          graphics2.drawImage(sixImage, 188, 50, 20);
                          graphics2.drawImage(sixImage, 80, 100, 20);
                          graphics2.drawImage(sixImage, 188, 100, 20);
                      } else {
                          graphics2.drawImage(fourImage, 80, 50, 20);
                          graphics2.drawImage(fourImage, 188, 50, 20);
                          graphics2.drawImage(fourImage, 80, 100, 20);
                          graphics2.drawImage(fourImage, 188, 100, 20);
                      }
                      //for animating Four and six images
                      if (animFrame <= 3) {
                          if (deliveryResults[deliveryIndex - 1] >= 6) {
                              graphics2.drawImage(sixAltImage, 80, 50, 20);
                              graphics2.drawImage(sixAltImage, 188, 50, 20);
                              graphics2.drawImage(sixAltImage, 80, 100, 20);
                              graphics2.drawImage(sixAltImage, 188, 100, 20);
                          } else {
                              graphics2.drawImage(fourAltImage, 80, 50, 20);
                              graphics2.drawImage(fourAltImage, 188, 50, 20);
                              graphics2.drawImage(fourAltImage, 80, 100, 20);
                              graphics2.drawImage(fourAltImage, 188, 100, 20);
                          }
                          graphics2.drawImage(cheerFrames[0], 160, 65, 17);
                      } else if (animFrame <= 6) {
                          if (deliveryResults[deliveryIndex - 1] >= 6) {
                              graphics2.drawImage(sixImage, 80, 50, 20);
                              graphics2.drawImage(sixImage, 188, 50, 20);
                              graphics2.drawImage(sixImage, 80, 100, 20);
                              graphics2.drawImage(sixImage, 188, 100, 20);
                          } else {
                              graphics2.drawImage(fourImage, 80, 50, 20);
                              graphics2.drawImage(fourImage, 188, 50, 20);
                              graphics2.drawImage(fourImage, 80, 100, 20);
                              graphics2.drawImage(fourImage, 188, 100, 20);
                          }
                          graphics2.drawImage(cheerFrames[1], 160, 68, 17);
                      } else if (animFrame <= 9) {
                          if (deliveryResults[deliveryIndex - 1] >= 6) {
                              graphics2.drawImage(sixAltImage, 80, 50, 20);
                              graphics2.drawImage(sixAltImage, 188, 50, 20);
                              graphics2.drawImage(sixAltImage, 80, 100, 20);
                              graphics2.drawImage(sixAltImage, 188, 100, 20);
                          } else {
                              graphics2.drawImage(fourAltImage, 80, 50, 20);
                              graphics2.drawImage(fourAltImage, 188, 50, 20);
                              graphics2.drawImage(fourAltImage, 80, 100, 20);
                              graphics2.drawImage(fourAltImage, 188, 100, 20);
                          }
                          graphics2.drawImage(cheerFrames[0], 160, 65, 17);
                      } else if (animFrame <= 12) {
                          if (deliveryResults[deliveryIndex - 1] >= 6) {
                              graphics2.drawImage(sixImage, 80, 50, 20);
                              graphics2.drawImage(sixImage, 188, 50, 20);
                              graphics2.drawImage(sixImage, 80, 100, 20);
                              graphics2.drawImage(sixImage, 188, 100, 20);
                          } else {
                              graphics2.drawImage(fourImage, 80, 50, 20);
                              graphics2.drawImage(fourImage, 188, 50, 20);
                              graphics2.drawImage(fourImage, 80, 100, 20);
                              graphics2.drawImage(fourImage, 188, 100, 20);
                          }
                          graphics2.drawImage(cheerFrames[2], 160, 68, 17);
                      } else if (animFrame <= 15) {
                          if (deliveryResults[deliveryIndex - 1] >= 6) {
                              graphics2.drawImage(sixAltImage, 80, 50, 20);
                              graphics2.drawImage(sixAltImage, 188, 50, 20);
                              graphics2.drawImage(sixAltImage, 80, 100, 20);
                              graphics2.drawImage(sixAltImage, 188, 100, 20);
                          } else {
                              graphics2.drawImage(fourAltImage, 80, 50, 20);
                              graphics2.drawImage(fourAltImage, 188, 50, 20);
                              graphics2.drawImage(fourAltImage, 80, 100, 20);
                              graphics2.drawImage(fourAltImage, 188, 100, 20);
                          }
                          graphics2.drawImage(cheerFrames[0], 160, 65, 17);
                      } else if (animFrame <= 18) {
                          if (deliveryResults[deliveryIndex - 1] >= 6) {
                              graphics2.drawImage(sixImage, 80, 50, 20);
                              graphics2.drawImage(sixImage, 188, 50, 20);
                              graphics2.drawImage(sixImage, 80, 100, 20);
                              graphics2.drawImage(sixImage, 188, 100, 20);
                          } else {
                              graphics2.drawImage(fourImage, 80, 50, 20);
                              graphics2.drawImage(fourImage, 188, 50, 20);
                              graphics2.drawImage(fourImage, 80, 100, 20);
                              graphics2.drawImage(fourImage, 188, 100, 20);
                          }
                          graphics2.drawImage(cheerFrames[1], 160, 68, 17);
                      } else if (animFrame <= 21) {
                          if (deliveryResults[deliveryIndex - 1] >= 6) {
                              graphics2.drawImage(sixAltImage, 80, 50, 20);
                              graphics2.drawImage(sixAltImage, 188, 50, 20);
                              graphics2.drawImage(sixAltImage, 80, 100, 20);
                              graphics2.drawImage(sixAltImage, 188, 100, 20);
                          } else {
                              graphics2.drawImage(fourAltImage, 80, 50, 20);
                              graphics2.drawImage(fourAltImage, 188, 50, 20);
                              graphics2.drawImage(fourAltImage, 80, 100, 20);
                              graphics2.drawImage(fourAltImage, 188, 100, 20);
                          }
                          graphics2.drawImage(cheerFrames[0], 160, 65, 17);
                      } else if (animFrame < 24) {
                          if (deliveryResults[deliveryIndex - 1] >= 6) {
                              graphics2.drawImage(sixImage, 80, 50, 20);
                              graphics2.drawImage(sixImage, 188, 50, 20);
                              graphics2.drawImage(sixImage, 80, 100, 20);
                              graphics2.drawImage(sixImage, 188, 100, 20);
                          } else {
                              graphics2.drawImage(fourImage, 80, 50, 20);
                              graphics2.drawImage(fourImage, 188, 50, 20);
                              graphics2.drawImage(fourImage, 80, 100, 20);
                              graphics2.drawImage(fourImage, 188, 100, 20);
                          }
                          graphics2.drawImage(cheerFrames[1], 160, 68, 17);
                      } else if (animFrame < 27) {
                          if (deliveryResults[deliveryIndex - 1] >= 6) {
                              graphics2.drawImage(sixAltImage, 80, 50, 20);
                              graphics2.drawImage(sixAltImage, 188, 50, 20);
                              graphics2.drawImage(sixAltImage, 80, 100, 20);
                              graphics2.drawImage(sixAltImage, 188, 100, 20);
                          } else {
                              graphics2.drawImage(fourAltImage, 80, 50, 20);
                              graphics2.drawImage(fourAltImage, 188, 50, 20);
                              graphics2.drawImage(fourAltImage, 80, 100, 20);
                              graphics2.drawImage(fourAltImage, 188, 100, 20);
                          }
                          graphics2.drawImage(cheerFrames[0], 160, 65, 17);
                      } else if (animFrame <= 30) {
                          if (deliveryResults[deliveryIndex - 1] >= 6) {
                              graphics2.drawImage(sixImage, 80, 50, 20);
                              graphics2.drawImage(sixImage, 188, 50, 20);
                              graphics2.drawImage(sixImage, 80, 100, 20);
                              graphics2.drawImage(sixImage, 188, 100, 20);
                          } else {
                              graphics2.drawImage(fourImage, 80, 50, 20);
                              graphics2.drawImage(fourImage, 188, 50, 20);
                              graphics2.drawImage(fourImage, 80, 100, 20);
                              graphics2.drawImage(fourImage, 188, 100, 20);
                          }
                          graphics2.drawImage(cheerFrames[2], 160, 68, 17);
                      } else if (animFrame <= 33) {
                          if (deliveryResults[deliveryIndex - 1] >= 6) {
                              graphics2.drawImage(sixAltImage, 80, 50, 20);
                              graphics2.drawImage(sixAltImage, 188, 50, 20);
                              graphics2.drawImage(sixAltImage, 80, 100, 20);
                              graphics2.drawImage(sixAltImage, 188, 100, 20);
                          } else {
                              graphics2.drawImage(fourAltImage, 80, 50, 20);
                              graphics2.drawImage(fourAltImage, 188, 50, 20);
                              graphics2.drawImage(fourAltImage, 80, 100, 20);
                              graphics2.drawImage(fourAltImage, 188, 100, 20);
                          }
                          graphics2.drawImage(cheerFrames[0], 160, 65, 17);
                      } else if (animFrame <= 36) {
                          if (deliveryResults[deliveryIndex - 1] >= 6) {
                              graphics2.drawImage(sixImage, 80, 50, 20);
                              graphics2.drawImage(sixImage, 188, 50, 20);
                              graphics2.drawImage(sixImage, 80, 100, 20);
                              graphics2.drawImage(sixImage, 188, 100, 20);
                          } else {
                              graphics2.drawImage(fourImage, 80, 50, 20);
                              graphics2.drawImage(fourImage, 188, 50, 20);
                              graphics2.drawImage(fourImage, 80, 100, 20);
                              graphics2.drawImage(fourImage, 188, 100, 20);
                          }
                          graphics2.drawImage(cheerFrames[2], 160, 68, 17);
                      } else if (animFrame <= 39) {
                          if (deliveryResults[deliveryIndex - 1] >= 6) {
                              graphics2.drawImage(sixAltImage, 80, 50, 20);
                              graphics2.drawImage(sixAltImage, 188, 50, 20);
                              graphics2.drawImage(sixAltImage, 80, 100, 20);
                              graphics2.drawImage(sixAltImage, 188, 100, 20);
                          } else {
                              graphics2.drawImage(fourAltImage, 80, 50, 20);
                              graphics2.drawImage(fourAltImage, 188, 50, 20);
                              graphics2.drawImage(fourAltImage, 80, 100, 20);
                              graphics2.drawImage(fourAltImage, 188, 100, 20);
                          }
                          graphics2.drawImage(cheerFrames[0], 160, 65, 17);
                      } else if (animFrame > 39) {
                          if (wickets == maxWickets) {
                              animFrame = 0;
                              setPage(6);
                          } else {
                              animFrame = 0;
                              resetGame();
                              if (level == 1) {
                                  if (runs >= target) {
                                      score = score + runs * 100 + (18 - deliveryIndex) * 100 - wickets * 100;
                                      setPage(5);
                                  } else if (overIndex == 3 || wickets == maxWickets) {
                                      score = score + runs * 100 - wickets * 100;
                                      setPage(6);
                                  }
                              } else if (level <= 3) {
                                  if (runs >= target) {
                                      score = score + runs * 100 + ((level + 1) * 6 - deliveryIndex) * 100 - wickets * 100;
                                      setPage(5);
                                  } else if (overIndex == level + 1 || wickets == maxWickets) {
                                      score = score + runs * 100 - wickets * 100;
                                      setPage(6);
                                  }
                              }
                          }
                      }
                      // animFrame rises on every drawn frame, including the one that resets it, so
                      // the next celebration starts at 1.
                      animFrame ++;

                      break;
                  case 15:
                      this.drawBackground(graphics);
                      MainMenu.fonts[2].drawString(graphics, "STARTING NEW GAME", 220, 120, 17, true);
                      MainMenu.fonts[2].drawString(graphics, "WILL ERASE THE", 220, 138, 17, true);
                      MainMenu.fonts[2].drawString(graphics, "PREVIOUS SAVED DATA.", 220, 156, 17, true);
                      MainMenu.fonts[2].drawString(graphics, "DO YOU WANT TO", 220, 174, 17, true);
                      MainMenu.fonts[2].drawString(graphics, "CONTINUE?", 220, 192, 17, true);
                      MainMenu.drawRightSoftKey(graphics,"NO");
                      MainMenu.drawLeftSoftKey(graphics,"YES");
                  break;
                 }
    }

    /**
     * Only the listed ids change pageId; any other id, such as 11, 12 or 14, leaves the page as it
     * was.
     */
    private void setPage(int pid) {
        System.out.println("Value of PageID "+pid);
    switch(pid){
        case 0:
            pageId =  0;
            break;
        case 1:
            pageId =  1;
            break;
        case 2:
            pageId =  2;
            break;
        case 3:
            pageId =  3;
            break;
        case 4:
            pageId=4;
            break;
        case 5:
            pageId =  5;
            break;
        case 6:
            pageId =  6;
            break;
        case 7:
            pageId =  7;
            break;
        case 8:
            pageId =  8;
            break;
        case 9:
            pageId =  9;
            break;
        case 10:
            pageId =  10;
            break;
        case 13:
            pageId =  13;
            break;
        case 15:
            pageId = 15;
            break;
    }
    }
 }
