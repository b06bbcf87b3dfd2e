/*
 * Runs the game's front-end menus as a state machine kept in static fields. Each frame, update()
 * reads key input from GameCanvas and moves between states through setScreen(), which loads
 * images, wraps text or builds the game screen. paint() then draws the current state, and some of
 * its branches also change state: timers, volume, released images. The intro state loads assets
 * one step per frame, and later screens draw with the fonts and high-score table it creates. The
 * game calls checkHighScore() with a final score to start name entry, which leads to the
 * high-score table and then score submission.
 */
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import game.engine.core.sound.SoundManager;
import game.engine.core.font.BitmapFont;

/**
 * All menu state is static, so every instance shares it, and the canvas given to the most recent
 * constructor call is the one used.
 */
public final class MainMenu
{
	/**
	 * Small plain system font, used only to measure line widths in wrapText and set on the
	 * Graphics in drawTextLines.
	 */
	private static Font APP_FONT_PLAIN = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	/**
	 * Index of the highlighted main-menu entry. update() keeps it in 0..6 by wrapping at both
	 * ends.
	 */
	private static int 	iSelectedMenuItem;
	/**
	 * Holds one of the STATE_ constants and selects the branch taken in both paint() and update().
	 */
	private static int 	iCurrentScreen;
	/**
	 * Read from highScores.count at intro frame 5 and copied into a newly created CricketScreen.
	 * On exit it is raised to the game's level if that is higher.
	 */
	protected static int 	level;
	/**
	 * Table slot found by checkHighScore, or -1 when the score places nowhere. addScore receives
	 * it with the entered name.
	 */
	private static int 	iPlayerPosition;
	private static boolean bScoreToSubmit;	//a new high score's name was entered: TOP SCORE's BACK leads to SUBMIT SCORE
	/**
	 * In the intro, counts frames to sequence loading: 1, 3, 5 and 6 load assets, and above 35 the
	 * state moves on. In the press-start state it cycles 0..10.
	 */
	private static int 	iFrameCounter;
	/**
	 * Multi-tap window for name entry. Each key press sets it to 20, and paint() lowers it by one
	 * per frame while the name is shorter than 8 characters.
	 */
	private static int 	iRepeatKeyTimer = 20;   //times between entry
	/**
	 * Key group (0..9) that produced the last character, or -1 when the next press must append a
	 * new character rather than cycle the last one.
	 */
	private static int 	iStaticKeyHeld;
	/**
	 * Position inside the current key group's character array for the character being cycled.
	 */
	private static int 	iDynamicKeyHeld = 0;
	private static int 	iTopView;				//the top of the view area in pixels relative to the top of the text document.
	/**
	 * Points passed to checkHighScore and stored in the table with the entered name.
	 */
	protected static int 	iScore;
	/**
	 * Copied from drawTextLines' items-per-page on each paint. update() divides by it to cap
	 * iScrollPos, so it holds the value from the latest text paint.
	 */
	private static int 	iRowsPerScreen;
	/**
	 * Running y coordinate while drawTextLines lays out lines: it starts 20 px below the given y
	 * and moves down one item height per line.
	 */
	private static int 	iTextTopY;
	private static int 	iScrollHeight;         //the height of the view area in pixels
	private static int 	iContentHeight;         //the height of the text document in pixels
	/**
	 * Page index, not pixels: drawTextLines starts at line iScrollPos * itemsPerPage.
	 */
	private static int 	iScrollPos;             //0 = top of list displayed at top
	/**
	 * Content height minus box height from setScrollLimits. It is negative when the text is
	 * shorter than the box.
	 */
	private static int 	iScrollMax;
	/**
	 * Advanced once per drawBackground call. The menu pointer swaps images every 4 ticks.
	 */
	public static int   	iTime = 0;

	/**
	 * Only the length of this array (7) is used, to wrap the selection. The entries on screen are
	 * drawn from imgMenuItems.
	 */
	private static String[] strMenuItems =       		{
		"START", 
		"INSTRUCTIONS",
		"CONTROLS",
		"SOUND SETTINGS",
		"TOP SCORE",
		"ABOUT",
		"EXIT"
	};

	/**
	 * Ten name slots that parseHighScores refills. "empty" marks a slot with no data.
	 */
	private static String[] strHighScoreNames = 
	{
	    "empty", "empty", "empty", "empty", "empty", "empty", "empty", "empty", "empty", "empty"
    };
	/**
	 * Ten score strings, parallel to strHighScoreNames. "--" marks a slot with no data.
	 */
	private static String[] strHighScores = 
	{
	    "--", "--", "--", "--", "--", "--", "--", "--", "--", "--"
    };
	/**
	 * Sound resource paths, matched by index to strSoundTypes and handed to the SoundManager.
	 * Index 0 is the one played on the press-start screen.
	 */
	private static String[] strSoundNames =
	{
        "/sound/intro.wav",
		"/sound/wicket.wav",
		"/sound/runs.wav"
	};

	private static String[] strSoundTypes =
	{
		"audio/x-wav",
		"audio/x-wav",
	    "audio/x-wav",
	};

	static
	{
		Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
		new Vector();
	}

	/**
	 * Wrapped lines of the current text screen. setScreen replaces it with a new Vector from
	 * wrapText each time a text screen opens.
	 */
	private static Vector vecText = new Vector();
	/**
	 * Characters typed so far on the name-entry screen. It is emptied on confirm and on cancel.
	 */
	private static StringBuffer sbPlayerName = new StringBuffer();
	protected static String strPlayerName;

	/**
	 * Canvas given to the constructor, passed on to each new CricketScreen.
	 */
	private static GameCanvas screen;

	private static ScoreSubmitter connection;

	//image variables
	private static Image imgLoading = null;
	private static Image imgIntro  = null;
	private static Image imgArrowUp = null;
	private static Image imgArrowDown = null;
	/**
	 * Shared background image drawn by drawBackground behind every menu screen.
	 */
	static Image imgMenuBackground = null;
	private static Image imgVolumeLevel = null;

	private static Image imgSoundImageOne = null;
	private static Image imgSoundImageZero = null;
	private static Image imgGreenyellow = null;

	/**
	 * Slots 0..6 are the menu entries in the order they are drawn and selected, and slot 7 is the
	 * header image. Slot 1 holds the story image and slot 2 the instructions image, matching
	 * update's dispatch of 1 to STATE_STORY and 2 to STATE_INSTRUCTIONS.
	 */
	private static Image imgMenuItems[] = new Image[8];

	static Image imgPointer = null;
	static Image imgPointerB = null;
	private static Image imgPlayer = null;

	/**
	 * Key groups for multi-tap entry, one per number key. Repeated presses cycle through a group
	 * and wrap to its first character. This group has a single character, so cycling always yields
	 * '0'.
	 */
	private static char []	c_Numbers =
	{
	 	'0',
	};


	private static char []	c_Special =
	{
	 	'1','.','-',
	};

	/**
	 * Three letters and then the digit, so the fourth press within the window gives '2' and the
	 * fifth gives 'a' again.
	 */
	private static char []	c_A =
	{
	 	'a','b','c','2',
	};

	private static char []	c_D =
	{
	 	'd','e','f','3',
	};

	private static char []	c_G =
	{
	 	'g','h','i','4',
	};

	private static char []	c_J =
	{
	 	'j','k','l','5',
	};

	private static char []	c_M =
	{
	 	'm','n','o','6',
	};

	private static char []	c_P =
	{
		'p','q','r','s','7',
	};

	private static char []	c_T =
	{
		't','u','v','8',
	};

	private static char []	c_W =
	{
		'w','x','y','z','9'
	};

	/**
	 * Created and loaded at intro frame 5. The main menu, exit, name-entry and high-score code all
	 * assume it exists.
	 */
	protected static HighScoreTable highScores;
	/**
	 * Three slots: 0 and 1 share glyph metrics but use different images, and 2 is the smaller
	 * description font. The array is allocated at intro frame 5 and filled at frame 6.
	 */
	protected static BitmapFont [] fonts ;

	protected static SoundManager Sound;

	/**
	 * State codes. setScreen also accepts the literal 10, which starts or resumes the game instead
	 * of naming a screen.
	 */
	private static final int STATE_INTRO						=0;
	private static final int STATE_PRESS_START					=1;
	private static final int STATE_MAIN_MENU					=2;
	private static final int STATE_INSTRUCTIONS					=3;
	private static final int STATE_STORY						=4;
	private static final int STATE_OPTIONS						=5;
	private static final int STATE_HIGH_SCORE					=6;
	private static final int STATE_CREDITS						=7;
	private static final int STATE_EXIT							=8;
	private static final int STATE_ENTER_NAME                   =11;
	private static final int STATE_SUBMIT_SCORE  				=12;
	private static final int STATE_SCREENONE					=14;

	/**
	 * Begins at the sound prompt, which needs no images, so asset loading waits until the player
	 * answers.
	 */
	public MainMenu(GameCanvas screen)
	{
		MainMenu.screen = screen;
		Sound = new SoundManager(strSoundNames,strSoundTypes);
		setScreen(STATE_SCREENONE);
	}

	/**
	 * Sets iCurrentScreen and does the setup the new state needs. Each text screen resets to page
	 * 0 and wraps its text to a 200 px limit, except the submit screen, which uses 100 px.
	 */
	private void setScreen(int screen)
	{
		switch(screen)
		{
		case STATE_SCREENONE:
			iCurrentScreen = STATE_SCREENONE;
			break;
		case STATE_INTRO:  
			iCurrentScreen = STATE_INTRO;

			// Images with a null check survive a return to the intro. The sound and menu-item
			// images are reloaded on every entry. Because all loads share one try, a failing load
			// skips the loads after it.
			try
			{
				if(imgLoading == null)
         		imgLoading = Image.createImage("/intro/loading.png");
				if(imgGreenyellow == null)
				 imgGreenyellow = Image.createImage("/intro/greengold.png");
				if(imgMenuBackground==null)
				 imgMenuBackground  = Image.createImage("/intro/menu-bg1.png");
				if(imgVolumeLevel==null)
				 imgVolumeLevel = Image.createImage("/intro/sound_02.png");
				 imgSoundImageOne = Image.createImage("/intro/sound_0.png");
				 imgSoundImageZero = Image.createImage("/intro/sound_00.png");
				imgMenuItems[0] = Image.createImage("/intro/start.png");   
				imgMenuItems[2] = Image.createImage("/intro/instructions.png");
				imgMenuItems[1] = Image.createImage("/intro/story.png");
				imgMenuItems[3] = Image.createImage("/intro/sound.png");
				imgMenuItems[4] = Image.createImage("/intro/top-score.png");
				imgMenuItems[5] = Image.createImage("/intro/about.png");
				imgMenuItems[6] = Image.createImage("/intro/exit.png");
		     	imgMenuItems[7] = Image.createImage("/intro/main-menu.png");  
		     	if(imgPointer == null)
		     	 imgPointer = Image.createImage("/intro/pointer01.png");
		     	if(imgPointerB == null)
		     	 imgPointerB = Image.createImage("/intro/pointer02.png");
		     	if(imgPlayer == null)
		     	 imgPlayer = Image.createImage("/intro/yusuf-1.png");
			}
			catch(Exception e)
			{
			  System.out.println("Exception during creating loading img "+e);
			}  
			break;
		case STATE_PRESS_START:          
			iCurrentScreen = STATE_PRESS_START;
			break;
		case STATE_MAIN_MENU:           
			iCurrentScreen = STATE_MAIN_MENU;
			break;
		case STATE_INSTRUCTIONS:     
			iCurrentScreen = STATE_INSTRUCTIONS;
			iScrollPos = 0;
			vecText.removeAllElements();
			// '^' in the text forces a line break in wrapText.
			vecText = wrapText("PRESS JOYSTICK/5: ^TO SELECT THE APPROPRIATE ^ANGLE AND POWER ^TO HIT THE ^BALL TO THE ^MAXIMUM DISTANCE. ^AVOID SELECTING ^ANGLE ON THE ^DANGER SPOTS ^INDICATED BY RED ^DOTS OR ^YOU LOSE A WICKET. ^PRESS RIGHTSOFTKEY: ^TO PAUSE THE GAME ^AND ACCESS ^IN-GAME MENU.", 200);
			// An 80 px box: sets iScrollMax from the line count and resets iTopView to the top.
			setScrollLimits(vecText,80);
			break;
		case STATE_OPTIONS:          
			iCurrentScreen = STATE_OPTIONS;
			break;
		case STATE_HIGH_SCORE:      
			iCurrentScreen = STATE_HIGH_SCORE;
			break;
		case STATE_STORY:      
			iCurrentScreen = STATE_STORY;
			iScrollPos = 0;
			vecText.removeAllElements();
			vecText = wrapText("WEEKEND IS HERE AND ^YUSUF PATHAN IS INVITED BY HIS FRIENDS ^FOR A NIGHT GULLY CRICKET MATCH ^AGAINST THE RIVAL TEAM. ^ALL ARRANGEMENTS ARE SET ^AND YUSUF PATHANS TEAM NEEDS ^TO CHASE A SCORE SET BY ^THE RIVAL TEAM. ^ALL THE NEIGHBOURS IN THE VICINITY ^ARE INVITED TO WATCH THIS ^CHALLENGING AND EXCITING NIGHT CRICKET ^ENCOUNTER, ^BUT BE CAREFUL AS THIS IS NOT A ^NORMAL CRICKET GAME. ^IT HAS SOME TWISTS WHICH MAKES ^THE GAMEPLAY EXCITING.",200);
			break;
		case STATE_CREDITS:         
			iCurrentScreen = STATE_CREDITS;
			vecText.removeAllElements();
			iScrollPos = 0;
		    vecText = wrapText("YUSUF PATHAN GULLY CRICKET ^^" +
			" VERSION 1.0 ^^"+
			"\u00a9 2011 SAMPLEWORKS MEDIA ^^"+
			"ALL RIGHTS RESERVED ^^"+
			"PUBLISHER: SAMPLEWORKS ^"+
			"CO-PUBLISHER: ^"+
			"DEMOPLAY ^^"+
			"DEVELOPED BY: ^"+
			"EXAMPLE SOFTLABS ^^"+
			"BUILD ON 29-04-2011",200);
			setScrollLimits(vecText,100);
			break;
		case STATE_EXIT:       
			iCurrentScreen = STATE_EXIT;
			iScrollPos = 0;
			vecText.removeAllElements();           
			vecText = wrapText("DO YOU REALLY WANT ^TO EXIT ?",200); 
			break;
		// A held key of -1 makes the first key press append a character instead of cycling one.
		case STATE_ENTER_NAME:  
			iCurrentScreen = STATE_ENTER_NAME;
			iRepeatKeyTimer = 20;
			iStaticKeyHeld = -1;
			break;
		case STATE_SUBMIT_SCORE:   
			iCurrentScreen = STATE_SUBMIT_SCORE;  
			iScrollPos = 0;
			vecText.removeAllElements();
			vecText = wrapText("SUBMIT SCORE ",100);
			setScrollLimits(vecText,100);
			break;
		// Sets the main menu first, so the menu is the state waiting when control comes back.
		// Without a suspended game it builds a new CricketScreen at the current level. With one it
		// keeps that game and sets its level back to 1 when it is above 4.
		case 10:                      
			setScreen(STATE_MAIN_MENU);
			if(!GameCanvas.suspendable) 
			{
				try
				{
				 	(GameCanvas.gameScreen = new CricketScreen(MainMenu.screen)).level = level;
				}
				catch(Exception ex)
				{
					System.out.println("error in creation game object menu class"+ex);
				}
			}
			else
			{
				if(GameCanvas.gameScreen.level>4)
			 		GameCanvas.gameScreen.level = 1;
			}
			
			// Sets the canvas's screen id to 1 and stops menu sound before play begins.
			GameCanvas.screenId = 1;
			Sound.stop();
			break;
		default: break;
		}
	}



	/**
	 * Draws the current state. Several branches also change state: the intro releases game images,
	 * press-start plays sound, options zeroes volume while muted, and name entry counts down the
	 * multi-tap timer. This timing therefore depends on paint() being called every frame.
	 */
	public final void paint(Graphics g)
	{
		switch(iCurrentScreen)
		{
		case STATE_SCREENONE:
			g.setColor(233,188,104);
			g.fillRect(0,0,320,240);
			g.setColor(0,0,0);
			g.drawString("Enable Sound?",160,120,Graphics.TOP|Graphics.HCENTER);
			g.drawString("Yes",0,240,Graphics.LEFT|Graphics.BOTTOM);
			g.drawString("No",320,240,Graphics.RIGHT|Graphics.BOTTOM);
			break;
		case STATE_INTRO:
			g.setColor(0xffffff);
		    g.fillRect(0,0,320,240);


			// Intro frames 0-14 show the splash image centred and frames 15-34 show the loading
			// image. After that only the white fill is drawn.
			if(iFrameCounter<15)
			{
				g.drawImage(imgGreenyellow,160,120,Graphics.HCENTER|Graphics.VCENTER);
		 	}
			else if(iFrameCounter<35)
		  	{
				g.drawImage(imgLoading,0,0,Graphics.LEFT|Graphics.TOP);
		 	}
		    g.setColor(0xffffff);  
		    g.setColor(0x00ff00);
			// Drops the references to the game's static images on every intro frame.
			CricketScreen.batsmanImage = null;
			CricketScreen.batsmanImage1 = null;
			CricketScreen.allOutImage = null;
			CricketScreen.levelNoImage = null;
			CricketScreen.bowlingPopUpImage = null;
			CricketScreen.gamePlayImage = null;
			CricketScreen.targetBowlingImg = null;
			CricketScreen.runOutImage = null;
			CricketScreen.runOutImage1 = null;
			CricketScreen.oversCompleteImage = null;
			CricketScreen.boundaryMsg1 = null;
			CricketScreen.hashImage1 = null;
			CricketScreen.hashImage2 = null;
			CricketScreen.hashImage3 = null;
			CricketScreen.hashImage4 = null;
			CricketScreen.hashImage5 = null;
			CricketScreen.towsAltImage  = null;
			CricketScreen.bowlerFigureImg = null;
			break;
		case STATE_PRESS_START:
			g.setColor(0xffffff);
			g.fillRect(0,0,320,240);
			g.drawImage(imgIntro,0,0,Graphics.LEFT|Graphics.TOP);
			fonts[1].drawString(g,"PRESS JOYSTICK/5",2,149,Graphics.LEFT|Graphics.BOTTOM,true);
			// Called on every paint of this screen while sound is enabled.
			if(Sound.enabled)
				Sound.play(0);
			// The intro is over once this screen shows, so its two images are released.
			imgLoading = null;
			imgGreenyellow = null;
			break;
		case STATE_MAIN_MENU:      
			
			drawBackground(g);
			// While a game can be resumed, the first item's image is rebuilt on every paint: one
			// image when needsReset is set, another when it is clear.
			if(GameCanvas.suspendable)
			{
				try
				{
					if(CricketScreen.needsReset)
					{
						imgMenuItems[0] = null;
						imgMenuItems[0] = Image.createImage("/intro/new-game.png");
					}
					else
					{
						imgMenuItems[0] = null;
						imgMenuItems[0] = Image.createImage("/intro/resume.png");
					}
				}
				catch(Exception e)
				{
					System.out.println("Cannot load Resume or start");
				}
				System.out.println("Value of g_bnewGame "+CricketScreen.needsReset);
			}
			// The header sits at y 95 and entries follow in 18 px rows from y 120. For example,
			// entry 3 is drawn at y 156.
			g.drawImage(imgMenuItems[7],220,95,Graphics.TOP|Graphics.HCENTER);	
			// Stops one short of the array length, so slot 7, the header, is not drawn as an
			// entry.
			for(int i=0;i<imgMenuItems.length-1;i++)
			{
				g.drawImage(imgMenuItems[i],220,120+(i*18),Graphics.TOP|Graphics.HCENTER);
				if(i==iSelectedMenuItem)
				{
					// The pointer goes to the right of the selected entry at 200 + half its width
					// + 35. iTime values 0-3 show imgPointer, 4-7 show imgPointerB, and the
					// pattern repeats.
					if((iTime/4)%2==0)
					  g.drawImage(imgPointer,200+imgMenuItems[i].getWidth()/2+35,120+(i*18),Graphics.TOP|Graphics.HCENTER);
					else if((iTime/4)%2==1)
					  g.drawImage(imgPointerB,200+imgMenuItems[i].getWidth()/2+35,120+(i*18),Graphics.TOP|Graphics.HCENTER);
				}
			}
			// Clip is reset to the full 320x240 screen before the footer text is drawn.
			g.setClip(0,0,320,240);
			g.setColor(0xffffff);
			g.drawString("Press 5/Fire",160,238,Graphics.HCENTER|Graphics.BOTTOM);
			break;
		case STATE_INSTRUCTIONS:
			drawBackground(g);
			g.drawImage(imgMenuItems[2],220,90,Graphics.TOP|Graphics.HCENTER);
			g.drawImage(imgPointer,220 +imgMenuItems[2].getWidth()/2+10,90,Graphics.TOP|Graphics.HCENTER);
			// Six lines per page, 12 px apart, starting at y 130, because drawTextLines adds 20 to
			// the given y.
			drawTextLines(g,  vecText,  6,  12,  220, 110, iScrollPos);
			drawRightSoftKey(g,"BACK"); 
			break;
		case STATE_STORY:
			drawBackground(g);
			g.drawImage(imgMenuItems[1],220,90,Graphics.TOP|Graphics.HCENTER);
			g.drawImage(imgPointer,240 +imgMenuItems[1].getWidth()/2+10,90,Graphics.TOP|Graphics.HCENTER);
			drawTextLines(g,  vecText,  6,  12,  220, 110, iScrollPos);
			drawRightSoftKey(g,"BACK"); 
			break;
		case STATE_OPTIONS:
			drawBackground(g);
			g.drawImage(imgSoundImageOne,220,90,Graphics.TOP|Graphics.HCENTER);
			g.drawImage(imgSoundImageZero,220,130,Graphics.TOP|Graphics.HCENTER);
			g.drawImage(imgPointer,220 +(imgSoundImageOne.getWidth()/2 + 10),90,Graphics.TOP|Graphics.HCENTER);
			// A volume of 1 is the muted floor that update() sets, so it is shown as 0%.
			if(Sound.volume == 1)
			  fonts[2].drawString(g,"VOLUME (0%)",220, 170, Graphics.TOP|Graphics.HCENTER, true);
			else
			  fonts[2].drawString(g,"VOLUME ("+Sound.volume+"%)",220, 170, Graphics.TOP|Graphics.HCENTER, true);
			g.setColor(0,0,0);
			// One bar per 10 percent, stepped 16 px apart by the shift. At volume 100, indices
			// 0..9 draw bars at x 140, 156, ... 284. At volume 1 the bound is 1/10 - 1 = -1, so no
			// bar is drawn.
			for(int index=0;index<=(Sound.volume/10)-1;index++){
            	g.drawImage(imgVolumeLevel,140+(index<<4),131,Graphics.TOP|Graphics.LEFT);
			}
            // iSoundRow selects the row: 0 is volume and 1 is mute. The rectangle marks the
            // selected row.
            if(GameCanvas.iSoundRow == 0)
            	g.drawRect(135,125,170,30);
            else if(GameCanvas.iSoundRow == 1)
            	g.drawRect(180,185,90,20);
            
			// While sound is disabled, paint also forces the volume to 0.
			if(Sound.enabled == true)
			  fonts[2].drawString(g,"MUTE OFF",220, 190, Graphics.TOP|Graphics.HCENTER, true);
			else {
			  fonts[2].drawString(g,"MUTE ON",220, 190, Graphics.TOP|Graphics.HCENTER, true);
              Sound.volume = 0;
			}
			drawRightSoftKey(g,"BACK"); 
			break;
		case STATE_HIGH_SCORE:
			drawBackground(g);
			g.drawImage(imgMenuItems[4],220,95,Graphics.TOP|Graphics.HCENTER);
			g.drawImage(imgPointer,270,95,Graphics.TOP|Graphics.HCENTER);
		    drawRightSoftKey(g,"BACK"); 
			drawHighScores(g);
			break;
		case STATE_CREDITS:
            drawBackground(g);
			g.drawImage(imgMenuItems[5],220,90,Graphics.TOP|Graphics.HCENTER);
			g.drawImage(imgPointer,220 +imgMenuItems[5].getWidth()/2+10,90,Graphics.TOP|Graphics.HCENTER);
			drawTextLines(g,  vecText,  6,  13,  220, 110, iScrollPos);
			drawRightSoftKey(g,"BACK");	
			break;
		case STATE_EXIT:
            drawBackground(g);
			g.drawImage(imgMenuItems[6],220,90,Graphics.TOP|Graphics.HCENTER);
			g.drawImage(imgPointer,220 +imgMenuItems[6].getWidth()/2+10,90,Graphics.TOP|Graphics.HCENTER);
			drawTextLines(g,  vecText,  4, 15, 220, 110, iScrollPos);
			drawLeftSoftKey(g,"YES");
			drawRightSoftKey(g,"NO");
			break;    
		case STATE_ENTER_NAME:
			drawBackground(g);
			// At 8 characters the countdown stops, so the timer keeps whatever value it had.
			if(sbPlayerName.length() < 8)
				if(iRepeatKeyTimer>0)
					iRepeatKeyTimer--;

			fonts[2].drawString(g,"YOU HAVE A NEW",220,120, Graphics.TOP|Graphics.HCENTER, true);
			fonts[2].drawString(g,"HIGH SCORE ...",220,130, Graphics.TOP|Graphics.HCENTER, true);
			fonts[2].drawString(g,"ENTER YOUR NAME",220,140, Graphics.TOP|Graphics.HCENTER, true);

			fonts[2].drawString(g,sbPlayerName.toString().toUpperCase(),190,160,Graphics.TOP|Graphics.LEFT, true);
			// The cursor moves 7 px per character: with 3 characters it is centred at x 221.
			fonts[2].drawString(g,"_",200+(sbPlayerName.toString().length()*7),165,Graphics.TOP|Graphics.HCENTER, true);
			g.setClip(0,0,320,240);
			g.setColor(0x61cbf8);
			g.drawRect(190,155,66,20);        
			drawLeftSoftKey(g,"OK");
			drawRightSoftKey(g,"CANCEL");
			fonts[2].drawString(g,"PRESS * TO CLEAR",220,180, Graphics.TOP|Graphics.HCENTER, true);
			break;
		case STATE_SUBMIT_SCORE:
			drawBackground(g);
			// Seven lines per page, 15 px apart, from y 155.
			drawTextLines(g,  vecText,  7, 15, 200, 135, iScrollPos);
		    drawLeftSoftKey(g,"OK");
			drawRightSoftKey(g,"CANCEL");
			break;
		default: break;
		}
	}

	/**
	 * Also advances iTime, so the pointer animation runs only on screens that call this method.
	 * The main menu additionally draws the player image at y 49.
	 */
	private static void drawBackground(Graphics g)
		{	
			g.setColor(0xffffff); 
			g.fillRect(0,0,320,240); 		
			iTime++;
			if(iCurrentScreen == STATE_MAIN_MENU)
			{
			 	g.drawImage(imgMenuBackground,0,0,Graphics.LEFT|Graphics.TOP); 
			 	g.drawImage(imgPlayer,0,49,Graphics.LEFT|Graphics.TOP);
		 	}
			else
				g.drawImage(imgMenuBackground,0,0,Graphics.LEFT|Graphics.TOP); 
		}//method drawbackground 

	/**
	 * Moves the menu on a frame
	 */
	public final void update()
	{
		switch(iCurrentScreen)
		{
		case STATE_SCREENONE:
			// Each action checks either a key code in iKey or a bit in iKeys. Here one choice
			// disables sound at volume 0, the other enables it at 100, and both go on to the
			// intro.
			if(GameCanvas.iKey == 112 || (GameCanvas.iKeys & 0x10000)!=0)
		   	{
				Sound.enabled = false;
				Sound.volume = 0;
				setScreen(STATE_INTRO);
		   	}
			else if(GameCanvas.iKey == 113 || (GameCanvas.iKeys & 0x8000)!=0)
		   	{
				Sound.enabled = true;
				Sound.volume = 100;
				setScreen(STATE_INTRO);
			}
			break;
		case STATE_INTRO:
			// Loading is spread over frames so that each update does one step. intro.png is
			// recreated on every frame of this state. The empty catch lets the counter keep
			// running after a failed step, so that step's asset is simply not loaded.
			iFrameCounter++;
			try
			{
				imgIntro =Image.createImage("/intro/intro.png");
				if(iFrameCounter == 1)
				{
				    CricketScreen.groundImage = Image.createImage("/game/ground.png");
				}
				else if(iFrameCounter == 3)
				{
					Image.createImage("/game/bg_tile.png");
				}
				else if(iFrameCounter == 5)
				{ 
					fonts = new BitmapFont[3];
					highScores = new HighScoreTable("Template");
					highScores.load();
					// The saved count becomes the starting level. With no saved count, both the
					// count and the level start at 1.
					if(highScores.count>0)
						level = highScores.count;
					else
					{
						highScores.count = 1;
						level = 1;
					}
				}
				else if(iFrameCounter==6)
				{
				imgArrowUp = Image.createImage("/intro/au.png");
				imgArrowDown = Image.createImage("/intro/ad.png");
				int i = 0;
				// Glyph order of the two menu fonts: 47 characters, matched by index to the metric
				// arrays below.
				final byte[]  c_Fonts =
				{
					'A','B','C','D','E','F','G','H','I',
					'J','K','L','M','N','O','P','Q',
					'R','S','T','U','V','W','X','Y','Z',
					'0','1','2','3','4','5','6','7','8','9',
					':','/','.','(',')','_','\'','-','!','?','%'
				};
				// The table sets the array sizes and supplies widths and y values only for rows
				// beyond the 47 glyphs. It must have at least 47 rows, or the fill loop below
				// throws and the catch skips both menu fonts.
				short[][] tempArray = readShortTable("/intro/menufont.cpl"); 
				final int[]   c_FontPosX=new int[tempArray.length];
				final int[]   c_FontPosY=new int[tempArray.length];
				final byte[]  c_FontHeight =new byte[tempArray.length];
				final byte[]  c_FontWidth=new byte[tempArray.length];
				for(i =0;i<tempArray.length;i++)
				{
					c_FontPosX[i] =tempArray[i][0];
					c_FontPosY[i] = tempArray[i][1];
					c_FontHeight[i] =(byte)tempArray[i][2];
					c_FontWidth[i]=(byte)tempArray[i][3];
				}
				for(i=0;i<c_FontPosX.length;i++)
				{
					c_FontPosX[i] = 0  ;
					c_FontHeight[i] = 0;
				}
				// Overrides the table with a fixed grid: glyph i sits at x = i*15, y 0, 13 px high
				// and 15 px wide. For example, 'C' at index 2 starts at x 30.
				for(i=0;i<c_Fonts.length;i++)
				{
					c_FontPosX[i] = i*15  ;
					c_FontPosY[i] = 0  ;
					c_FontHeight[i] = 13;
					c_FontWidth[i] = 15 ;
				}
				// Fonts 1 and 0 share these metrics and differ only in their image files.
				loadFont(1,"/intro/menufont1.png", (byte)17, (byte)5,c_Fonts,c_FontHeight,c_FontWidth,c_FontPosX,c_FontPosY, (byte)36,(byte)0 ,320,240);
				loadFont(0,"/intro/menufont.png", (byte)17, (byte)5,c_Fonts,c_FontHeight,c_FontWidth,c_FontPosX,c_FontPosY, (byte)36,(byte)0 ,320,240);
				final byte[]  c_fonts2 =
				{
		       		 'A','B','C','D','E','F','G','H','I',
		       		 'J','K','L','M','N','O','P','Q',
		       		 'R','S','T','U','V','W','X','Y','Z',
					 '0','1','2','3','4','5','6','7','8','9',
					 -87,'.',',','?','!','@',39,'-', 
					 '_','(',')',':',';','/','%',
					 '*','#','+','<','=','>','"','$','&'
				};
				// The description font takes its positions and sizes straight from its table,
				// without the grid override.
				short[][] tempArray2 = readShortTable("/intro/menu_description.cpl");
				final int[]   c_FontPosX2=new int[tempArray2.length];
				final int[]   c_FontPosY2=new int[tempArray2.length];
				final byte[]  c_FontHeight2 =new byte[tempArray2.length];
				final byte[]  c_FontWidth2=new byte[tempArray2.length];
				for(int i1 =0;i1<tempArray2.length;i1++)
				{
					c_FontPosX2[i1] =tempArray2[i1][0];
					c_FontPosY2[i1] = tempArray2[i1][1];
					c_FontHeight2[i1] =(byte)tempArray2[i1][2];
					c_FontWidth2[i1]=(byte)tempArray2[i1][3];
				}
				loadFont(2,"/intro/menudescriptionfont.png", (byte)8, (byte)4,c_fonts2,c_FontHeight2,c_FontWidth2,c_FontPosX2,c_FontPosY2, (byte)36,(byte)2 ,320,240);
			
				}//end of else if
				else if(iFrameCounter>35)
				{
					setScreen(STATE_PRESS_START);
					iFrameCounter = 0;
					imgLoading = null;
				}
			}//try
			catch(Exception ex){}
			break;
		case STATE_PRESS_START:
			// A confirm key leaves for the main menu. Until then, the frame counter cycles 0..10.
			if(GameCanvas.iKey == 103 || (GameCanvas.iKeys & 0x4020)!=0)
		   	{
		       setScreen(STATE_MAIN_MENU);
			}
			iFrameCounter++;
			if(iFrameCounter>10)
			iFrameCounter=0;	
			break;
		case STATE_MAIN_MENU:
		    // The up check comes first, so when up and down arrive together, only up applies. Up
		    // wraps from 0 to 6 and down from 6 to 0.
		    if(GameCanvas.iKey == 116 || (GameCanvas.iKeys & 0x404)!=0 || (GameCanvas.iKeys & 4)!=0)
		    {
		  	         iSelectedMenuItem--;
		  	         if(iSelectedMenuItem < 0)
		  	         iSelectedMenuItem = strMenuItems.length - 1;		 	            
		    }
		    else  if(GameCanvas.iKey == 98 || (GameCanvas.iKeys & 0x900)!=0 ||(GameCanvas.iKeys & 0x100)!=0)
		    {
		  	         iSelectedMenuItem++;	 
		  
					 if(iSelectedMenuItem > strMenuItems.length - 1)
					   iSelectedMenuItem = 0; 
		    }
				
			// Confirm dispatches on the selected index, which follows the imgMenuItems slot order.
			// Entry 0 goes through setScreen(10) to start the game.
			if(GameCanvas.iKey == 103 || (GameCanvas.iKeys & 0x4020)!=0)
			{
			  switch(iSelectedMenuItem)
			  {				
				case 0:
					setScreen(10);
			        break;
				case 1:	  
					setScreen(STATE_STORY); 	
					break;
				case 2:	
					setScreen(STATE_INSTRUCTIONS); 	
					break;
				case 3:     
					setScreen(STATE_OPTIONS); 
					break;	
				case 4:    
					setScreen(STATE_HIGH_SCORE); 
					break;
				case 5:
		        	setScreen(STATE_CREDITS); 
					break;
				case 6:     
					setScreen(STATE_EXIT);
					break;
				default:
					break;
			  }
			}	
			break;
		case STATE_INSTRUCTIONS:
			// Page scrolling is bounded by 0..(size-1)/iRowsPerScreen. With 14 lines and 6 per
			// page the last page is 13/6 = 2.
			if((GameCanvas.iKey == 116 || (GameCanvas.iKeys & 0x400)!=0 || (GameCanvas.iKeys & 4)!=0) && iScrollPos!=0)
				iScrollPos--;
			if((((GameCanvas.iKeys & 0x800)!=0 || (GameCanvas.iKeys & 0x100)!=0) && iScrollPos <(vecText.size()-1)/iRowsPerScreen))
				iScrollPos++;
			if(GameCanvas.iKey == 112 || (GameCanvas.iKeys & 0x10000)!=0)
			{
				setScreen(STATE_MAIN_MENU);
			}
			//scroll the view while the keys are held
			if ((GameCanvas.iKeysState & 0x900)!=0)
				iTopView-=2;
			if ((GameCanvas.iKeysState & 0x900)!=0)
				iTopView-=4;
			if ((GameCanvas.iKeysState & 0x404)!=0)
				iTopView+=2;
			if ((GameCanvas.iKeysState & 0x404)!=0)
				iTopView+=4;
	
			//keep the view inside the text
			if(iTopView>0)
				iTopView=0;
			if(iTopView<-iScrollMax)
				iTopView=-iScrollMax;         
			break;
		case STATE_STORY:
			if((GameCanvas.iKey == 116 || (GameCanvas.iKeys & 0x400)!=0 || (GameCanvas.iKeys & 4)!=0) && iScrollPos!=0)
				iScrollPos--;
			if((GameCanvas.iKey == 98 || (GameCanvas.iKeys & 0x800)!=0 || (GameCanvas.iKeys & 0x100)!=0)  && iScrollPos <(vecText.size()-1)/iRowsPerScreen)
				iScrollPos++;
			if(GameCanvas.iKey == 112 || (GameCanvas.iKeys & 0x10000)!=0)
			{
				setScreen(STATE_MAIN_MENU);
			}	 	
			break;
		case STATE_OPTIONS:
			// Raising the volume from the muted floor of 1 adds 9, landing on 10. Otherwise it
			// adds 10 until it reaches 100. Any change re-enables sound.
			if(((GameCanvas.iKeys & 0x2000)!=0 || (GameCanvas.iKeys & 0x40)!=0) && GameCanvas.iSoundRow==0)
			{
				if(Sound.volume==1)
				{	
					Sound.enabled = true;
					Sound.volume +=9;
				}
				else if(Sound.volume < 100)	
				{
					Sound.enabled = true;
					Sound.volume += 10;
				}
				Sound.updateVolume();	  	     
			}
		
			// Lowering from 10 reaches 0, which is replaced by the floor of 1 with sound stopped
			// and disabled.
			if(((GameCanvas.iKeys & 0x1000)!=0 || (GameCanvas.iKeys & 0x10)!=0) && GameCanvas.iSoundRow == 0)
			{
				if(Sound.volume>0)
					Sound.volume -= 10;
				if(Sound.volume<=0)
				{
					Sound.volume = 1;
					Sound.stop();
					Sound.enabled = false;
				}
				Sound.updateVolume();
			}
			// Up selects the volume row (0) and down selects the mute row (1).
			if((GameCanvas.iKey == 116 || (GameCanvas.iKeys & 0x400)!=0 || (GameCanvas.iKeys & 4)!=0) && GameCanvas.iSoundRow==1)
			{
				GameCanvas.iSoundRow = 0;
			}
			if(((GameCanvas.iKeys & 0x800)!=0 || (GameCanvas.iKeys & 0x100)!=0)  && GameCanvas.iSoundRow==0)
			{
				GameCanvas.iSoundRow = 1;
			}

			// Only row 1 toggles mute. After that, on either row, enabled sound is set back to
			// volume 10 and disabled sound is stopped.
			if(GameCanvas.iKey == 103 || (GameCanvas.iKeys & 0x4020)!=0)
			{
				if(GameCanvas.iSoundRow==1)
					Sound.enabled = !Sound.enabled;
				if(Sound.enabled == true)
				{
					Sound.volume = 10;
					Sound.updateVolume();
				}
				else
				{
					Sound.stop();
					Sound.updateVolume();
				}
			}
			if(GameCanvas.iKey == 112 || (GameCanvas.iKeys & 0x10000)!=0)
			{
				setScreen(STATE_MAIN_MENU);
			}
    		break; 
		case STATE_HIGH_SCORE:
			if(GameCanvas.iKey == 112 || (GameCanvas.iKeys & 0x10000)!=0)
          	{
          		// The flag is set when a name is saved, so leaving the table goes to score
          		// submission once. Clearing it makes later visits return to the main menu.
          		setScreen(bScoreToSubmit ? STATE_SUBMIT_SCORE : STATE_MAIN_MENU);
          		bScoreToSubmit = false;
		   	}
			break;
		case STATE_CREDITS:
			if((GameCanvas.iKey == 116 || (GameCanvas.iKeys & 0x400)!=0 || (GameCanvas.iKeys & 4)!=0) && iScrollPos!=0)
				iScrollPos--;
			if((((GameCanvas.iKeys & 0x800)!=0 || (GameCanvas.iKeys & 0x100)!=0) && iScrollPos <(vecText.size()-1)/iRowsPerScreen))
				iScrollPos++;
           	if(GameCanvas.iKey == 112 || (GameCanvas.iKeys & 0x10000)!=0)
           	{
           		setScreen(STATE_MAIN_MENU);
			}    	
			break;	
		case STATE_EXIT:
		 	if(GameCanvas.iKey == 112 || (GameCanvas.iKeys & 0x10000)!=0)
	      	{
	      		setScreen(STATE_MAIN_MENU);
		    }
	     	// Before exiting, stores the higher of the menu and game levels as the saved count and
	     	// copies the sound-enabled flag into the table.
	     	if(GameCanvas.iKey == 113 || (GameCanvas.iKeys & 0x8000)!=0)
	      	{
	     		if(GameCanvas.suspendable && GameCanvas.gameScreen.level>level)
				{
					level=GameCanvas.gameScreen.level;
					highScores.count=level;
				}
				highScores.enabled = Sound.enabled;
    		    GameCanvas.exitApp();
		    }
			break;
		// The name holds at most 8 characters. Each key group works by multi-tap: pressing the
		// same key before iRepeatKeyTimer reaches 0 cycles the last character through its group,
		// and a different key, the same key after the timer runs out, or any key on entry or after
		// '*', appends a new one.
		case STATE_ENTER_NAME:  
			// Needs at least one character. The name is stored at the slot that checkHighScore
			// found, and then the table is shown with submission pending.
			if((GameCanvas.iKey == 103 || (GameCanvas.iKeys & 0x4020)!=0) && sbPlayerName.length() > 0)
			{
				strPlayerName = sbPlayerName.toString();
				sbPlayerName.setLength(0);
				highScores.addScore(iPlayerPosition,iScore, strPlayerName);
				bScoreToSubmit = true;
				setScreen(STATE_HIGH_SCORE);    
				System.out.println(strPlayerName+" g_iPlayerPosition "+iPlayerPosition);
			}
			// Cancel discards the typed name without saving it.
			if(GameCanvas.iKey == 112 || (GameCanvas.iKeys & 0x10000)!=0)
			{
				sbPlayerName.setLength(0);
				setScreen(STATE_MAIN_MENU);
			}
			// A second key that confirms with the same effect as the one above.
			if((GameCanvas.iKey == 113 || (GameCanvas.iKeys & 0x8000)!=0) && sbPlayerName.length() > 0)
			{
				strPlayerName = sbPlayerName.toString();
				sbPlayerName.setLength(0);
				highScores.addScore(iPlayerPosition,iScore, strPlayerName);
				bScoreToSubmit = true;
				setScreen(STATE_HIGH_SCORE);    
				System.out.println(strPlayerName+" g_iPlayerPosition "+iPlayerPosition);
			}
			// Deletes the last character. Setting the held group to -1 makes the next key press
			// append rather than cycle.
			if((GameCanvas.iKeys & 0x40000)!=0 && sbPlayerName.length() > 0)
			{
				sbPlayerName.setLength(sbPlayerName.length()-1);
				iStaticKeyHeld = -1;
			}
			// Bit 1 is group 0. Bits 2, 4, 8 and so on up to 0x200 select groups 1 to 9 in the
			// blocks below, each following the same pattern.
			if((GameCanvas.iKeys & 1)!=0)
			{
				if(sbPlayerName.length() < 8 && (iStaticKeyHeld!=0 || (iStaticKeyHeld==0 && iRepeatKeyTimer==0)))
				{
					iStaticKeyHeld = 0;
					iDynamicKeyHeld = 0;
					sbPlayerName.append(c_Numbers[iDynamicKeyHeld]);
				}
				else if(sbPlayerName.length() < 8 || (sbPlayerName.length()==8&&iRepeatKeyTimer>0))
				{
					if(iDynamicKeyHeld<(c_Numbers.length-1))
						iDynamicKeyHeld++;
					else
						iDynamicKeyHeld=0;
					sbPlayerName.setCharAt(sbPlayerName.length()-1,c_Numbers[iDynamicKeyHeld]);
				}
				iRepeatKeyTimer= 20;
			}
			if((GameCanvas.iKeys & 2)!=0)
			{                    
				if(sbPlayerName.length() < 8 && (iStaticKeyHeld!=1 || (iStaticKeyHeld==1 && iRepeatKeyTimer==0)))
				{
					iStaticKeyHeld = 1;
					iDynamicKeyHeld = 0;
					sbPlayerName.append(c_Special[iDynamicKeyHeld]);
				}
				else if(sbPlayerName.length() < 8 || (sbPlayerName.length()==8&&iRepeatKeyTimer>0))
				{
					if(iDynamicKeyHeld<(c_Special.length-1))
						iDynamicKeyHeld++;
					else
						iDynamicKeyHeld=0;
					sbPlayerName.setCharAt(sbPlayerName.length()-1,c_Special[iDynamicKeyHeld]);
				}
				iRepeatKeyTimer= 20;
			}                                            
			// Trace for this group: the first press appends 'a'. Further presses within the window
			// replace it with 'b', 'c', '2' and then 'a' again. A press after the timer has run
			// out appends a new 'a'.
			if((GameCanvas.iKeys & 4)!=0)
			{                          
				if(sbPlayerName.length() < 8 && (iStaticKeyHeld!=2 || (iStaticKeyHeld==2 && iRepeatKeyTimer==0)))
				{
					iStaticKeyHeld = 2;
					iDynamicKeyHeld = 0;
					sbPlayerName.append(c_A[iDynamicKeyHeld]);
				}
				else if(sbPlayerName.length() < 8 || (sbPlayerName.length()==8&&iRepeatKeyTimer>0))
				{
					if(iDynamicKeyHeld<(c_A.length-1))
						iDynamicKeyHeld++;
					else
						iDynamicKeyHeld=0;
					sbPlayerName.setCharAt(sbPlayerName.length()-1,c_A[iDynamicKeyHeld]);
				}
				iRepeatKeyTimer= 20;
			}                              
			if((GameCanvas.iKeys & 8)!=0)
			{                          
				if(sbPlayerName.length() < 8 && (iStaticKeyHeld!=3 || (iStaticKeyHeld==3 && iRepeatKeyTimer==0)))
				{
					iStaticKeyHeld = 3;
					iDynamicKeyHeld = 0;
					sbPlayerName.append(c_D[iDynamicKeyHeld]);
				}
				else if(sbPlayerName.length() < 8 || (sbPlayerName.length()==8&&iRepeatKeyTimer>0))
				{
					if(iDynamicKeyHeld<(c_D.length-1))
						iDynamicKeyHeld++;
					else
						iDynamicKeyHeld=0;
					sbPlayerName.setCharAt(sbPlayerName.length()-1,c_D[iDynamicKeyHeld]);
				}
				iRepeatKeyTimer= 20;
			}
			if((GameCanvas.iKeys & 0x10)!=0)
			{
				if(sbPlayerName.length() < 8 && (iStaticKeyHeld!=4 || (iStaticKeyHeld==4 && iRepeatKeyTimer==0)))
				{
					iStaticKeyHeld = 4;
					iDynamicKeyHeld = 0;
					sbPlayerName.append(c_G[iDynamicKeyHeld]);
				}
				else if(sbPlayerName.length() < 8 || (sbPlayerName.length()==8&&iRepeatKeyTimer>0))
				{
					if(iDynamicKeyHeld<(c_G.length-1))
						iDynamicKeyHeld++;
					else
						iDynamicKeyHeld=0;
					sbPlayerName.setCharAt(sbPlayerName.length()-1,c_G[iDynamicKeyHeld]);
				}
				iRepeatKeyTimer= 20;
			}
			if((GameCanvas.iKeys & 0x20)!=0)
			{
				if(sbPlayerName.length() < 8 && (iStaticKeyHeld!=5 || (iStaticKeyHeld==5 && iRepeatKeyTimer==0)))
				{
					iStaticKeyHeld = 5;
					iDynamicKeyHeld = 0;
					sbPlayerName.append(c_J[iDynamicKeyHeld]);
				}
				else if(sbPlayerName.length() < 8 || (sbPlayerName.length()==8&&iRepeatKeyTimer>0))
				{
					if(iDynamicKeyHeld<(c_J.length-1))
						iDynamicKeyHeld++;
					else
						iDynamicKeyHeld=0;
					sbPlayerName.setCharAt(sbPlayerName.length()-1,c_J[iDynamicKeyHeld]);
				}
				iRepeatKeyTimer= 20;
			}
			if((GameCanvas.iKeys & 0x40)!=0)
			{
				if(sbPlayerName.length() < 8 && (iStaticKeyHeld!=6 || (iStaticKeyHeld==6 && iRepeatKeyTimer==0)))
				{
					iStaticKeyHeld = 6;
					iDynamicKeyHeld = 0;
					sbPlayerName.append(c_M[iDynamicKeyHeld]);
				}
				else if(sbPlayerName.length() < 8 || (sbPlayerName.length()==8&&iRepeatKeyTimer>0))
				{
					if(iDynamicKeyHeld<(c_M.length-1))
						iDynamicKeyHeld++;
					else
						iDynamicKeyHeld=0;
					sbPlayerName.setCharAt(sbPlayerName.length()-1,c_M[iDynamicKeyHeld]);
				}
				iRepeatKeyTimer= 20;
			}
			if((GameCanvas.iKeys & 0x80)!=0)
			{
				if(sbPlayerName.length() < 8 && (iStaticKeyHeld!=7 || (iStaticKeyHeld==7 && iRepeatKeyTimer==0)))
				{
					iStaticKeyHeld = 7;
					iDynamicKeyHeld = 0;
					sbPlayerName.append(c_P[iDynamicKeyHeld]);
				}
				else if(sbPlayerName.length() < 8 || (sbPlayerName.length()==8&&iRepeatKeyTimer>0))
				{
					if(iDynamicKeyHeld<(c_P.length-1))
						iDynamicKeyHeld++;
					else
						iDynamicKeyHeld=0;
					sbPlayerName.setCharAt(sbPlayerName.length()-1,c_P[iDynamicKeyHeld]);
				}
				iRepeatKeyTimer= 20;
			}
			if((GameCanvas.iKeys & 0x100)!=0)
			{
				if(sbPlayerName.length() < 8 && (iStaticKeyHeld!=8 || (iStaticKeyHeld==8 && iRepeatKeyTimer==0)))
				{
					iStaticKeyHeld = 8;
					iDynamicKeyHeld = 0;
					sbPlayerName.append(c_T[iDynamicKeyHeld]);
				}
				else if(sbPlayerName.length() < 8 || (sbPlayerName.length()==8&&iRepeatKeyTimer>0))
				{
					if(iDynamicKeyHeld<(c_T.length-1))
						iDynamicKeyHeld++;
					else
						iDynamicKeyHeld=0;
					sbPlayerName.setCharAt(sbPlayerName.length()-1,c_T[iDynamicKeyHeld]);
				}
				iRepeatKeyTimer= 20;
			}
			if((GameCanvas.iKeys & 0x200)!=0)
			{                          
				if(sbPlayerName.length() < 8 && (iStaticKeyHeld!=9 || (iStaticKeyHeld==9 && iRepeatKeyTimer==0)))
				{
					iStaticKeyHeld = 9;
					iDynamicKeyHeld = 0;
					sbPlayerName.append(c_W[iDynamicKeyHeld]);
				}
				else if(sbPlayerName.length() < 8 || (sbPlayerName.length()==8&&iRepeatKeyTimer>0))
				{
					if(iDynamicKeyHeld<(c_W.length-1))
						iDynamicKeyHeld++;
					else
						iDynamicKeyHeld=0;
					sbPlayerName.setCharAt(sbPlayerName.length()-1,c_W[iDynamicKeyHeld]);
				}
				iRepeatKeyTimer= 20;
			}
			break;	
		case STATE_SUBMIT_SCORE:			
			// Starts a ScoreSubmitter thread. The finally block returns to the main menu whether
			// or not the thread starts.
			if(GameCanvas.iKey == 113 || (GameCanvas.iKeys & 0x8000)!=0)
			{
				try
				{
					connection=new ScoreSubmitter(1);
					connection.start ();
				}
				catch(Exception e)
				{
					System.out.println("error in connection "+e);
				}
				finally
				{
					setScreen(STATE_MAIN_MENU);
				}
			}
			if(GameCanvas.iKey == 112 || (GameCanvas.iKeys & 0x10000)!=0)
			{
				setScreen(STATE_MAIN_MENU);
			}
			// These pages scroll the same way as the other text screens, bounded by the
			// iRowsPerScreen value from the last paint.
			if((GameCanvas.iKeys & 0x400)!=0)
				if(iScrollPos != 0)
					iScrollPos--;
			if((GameCanvas.iKeys & 0x800)!=0)
				if(iScrollPos < (vecText.size()-1 )/iRowsPerScreen)
					iScrollPos++;
			if(GameCanvas.iKey == 112 || (GameCanvas.iKeys & 0x10000)!=0)
			{
				setScreen(STATE_MAIN_MENU);
			}
			break;
		default: break;
		}
	}

  /**
	 * Draw the list of textlines on the screen.
	 * @param g The Graphics to draw on.
	 * @param sText A Vector object of the text lines to draw.
	 * @param iItemsPerPage The amount of lines that fit on a page.
	 * @param iItemHeight The height of the item.
	 * @param iX The x coord of were to start printing.
	 * @param iY The y coord of were to start printing.
	 * @param iScrollPos The current page of lines that we are on.
	 */
	private static void drawTextLines(Graphics g,  Vector sText,  int iItemsPerPage, int iItemHeight, int iX, int iY, int iScrollPos)
	{
		// Index of the last page. For example, 14 lines at 6 per page gives 13/6 = 2, so the pages
		// are 0, 1 and 2.
		int iMaxScroll = (sText.size() - 1) / iItemsPerPage;
		int index = 0;
	    int iPageNum = iScrollPos * iItemsPerPage;
		// Stored so that update() can bound iScrollPos by the same page size that was drawn.
		iRowsPerScreen = iItemsPerPage;					
		iTextTopY = iY+20;

		g.setColor(0xff0000);
		
		g.setFont(APP_FONT_PLAIN);
				
		
		// If more lines follow this page, a full page is drawn. Otherwise the lines are drawn up
		// to the end of the Vector.
		if (iPageNum + iItemsPerPage < sText.size())
		{
			for (index = iPageNum; index < iPageNum + iItemsPerPage; index++)
		  	{
					fonts[2].drawString(g,sText.elementAt(index).toString(), iX, iTextTopY, Graphics.TOP | Graphics.HCENTER, true);
					iTextTopY += iItemHeight;
			}
		}
		else
		{
			for (index = iPageNum; index < sText.size(); index++)
			{
					fonts[2].drawString(g,sText.elementAt(index).toString(), iX, iTextTopY, Graphics.TOP | Graphics.HCENTER, true);
					iTextTopY += iItemHeight;
			}
		}
		// Arrows appear only when there is more than one page: down before the last page, up after
		// the first.
		if(iMaxScroll != 0)
		{
			if(iScrollPos >= 0 && iScrollPos < iMaxScroll )
				g.drawImage(imgArrowDown,220,210,Graphics.TOP | Graphics.HCENTER);
			if(iScrollPos > 0 && iScrollPos <= iMaxScroll)
				g.drawImage(imgArrowUp,220,120,Graphics.TOP | Graphics.HCENTER);
		}

	}
	 /**
	 * Reads short values from file and returns them in a short array.
	 * @param sFilename Path to file to be read in.
	 * @return A short array containing the read in values.
	 */
	private static short[][] readShortTable(String sFilename) throws IOException
	{
		 // The stream is resolved through String's class, so the path is looked up as a resource
		 // from the root.
		 DataInputStream dis = new DataInputStream ((new String()).getClass().getResourceAsStream ( sFilename ));
		 try
		 {
			 // Format: a row count and a column count as shorts, then rows*columns shorts in row
			 // order. A header of 47 and 4 is followed by 188 values. Running out of data raises
			 // an IOException, and the stream is closed in either case.
			 short w = dis.readShort();
			 short h = dis.readShort();
			 short output[][] = new short [w][h];
			 for (int j = 0; j < w; j++)
				for (int k = 0; k < h; k++)
					    output[j][k] = dis.readShort();
			 return output;
		 }
		 finally
		 {
			 dis.close();
		 }
	}

	/**
	 * Wraps text to fit inside the constraint variable.
	 * @param sText The text line not wrapped.
	 * @param iWidthConst The constraint the text has to fit inside.
	 * @return A Vector containing the wrapped text lines.
	 */
	private static Vector wrapText(String sText,  int iWidthConst)
    	{
    		// Builds lines word by word: characters other than spaces collect in Word, and a space
    		// ends the word and keeps it on the word.
    		int w,loop;
			int ch, iLineLength=0;
			Vector vResult = new Vector(0);
			w = sText.length();
		    loop = 0;
		    int len;
		    StringBuffer Line = new StringBuffer();
		    StringBuffer Word = new StringBuffer();
		    while(loop < w)
		    {
		            ch = sText.charAt(loop++);
		            // '^' ends the current line at once, so "^^" yields an empty line. Word is not
		            // moved, so a word that directly precedes '^' continues on the next line.
		            if(ch == '^')
					{
						vResult.addElement(Line.toString());
						Line.delete(0,Line.length());
						continue;
					}
			       if(ch != ' ')
			       {
					    Word.append((char)ch);
					    continue;
			       }
			       Word.append((char)ch);
			       // Line and word are measured together. They must come out under the limit minus
			       // 10 px: with 200, under 190 px.
			       len = APP_FONT_PLAIN.stringWidth(Line.toString()+Word.toString());
			       iLineLength = len;
				   if(iLineLength < iWidthConst-10)
				   {
				       Line.append(Word);
				       Word.delete(0,Word.length());
				   }
				   else
				   {
					   // When the word does not fit, the finished line is stored and the word
					   // starts the next one. If Line was empty, an empty string is stored first.
					   vResult.addElement(Line.toString());
					   Line.delete(0,Line.length());
					   Line.append(Word);
				       Word.delete(0,Word.length());
				   }
			}
            // Text after the last space is still in Word. It joins the last line if that fits, and
            // otherwise becomes a line of its own.
            iLineLength = APP_FONT_PLAIN.stringWidth(Line.toString()+Word.toString());
			if(iLineLength < iWidthConst-10)
			{
				if(Word.length() > 0 && Word.charAt(0)== '^')
					Word.deleteCharAt(0);
				Line.append(Word);
				vResult.addElement(Line.toString());
			}
			else
			{
				if(Word.length() > 0 && Word.charAt(0)== '^')
				Word.deleteCharAt(0);
				vResult.addElement(Line.toString());
				vResult.addElement(Word.toString());
			}
			return vResult;
}/*wrapText*/
   private static void setScrollLimits(Vector vText, int iBoxHeight)
       {
			// Assumes 15 px per line. For example, 14 lines gives 210 px of content, and with an
			// 80 px box iScrollMax is 130.
			iScrollHeight = iBoxHeight;              
			iContentHeight = vText.size() * 15;
			iScrollMax = iContentHeight - iScrollHeight;
            iTopView=0;
   }
   /**
	 * Draw the left soft key text.
	 * @param g The Graphics to draw on.
	 * @param sStr The string to draw.
	 */
	public static void drawLeftSoftKey(Graphics g,String sStr)
	{
	 // Drawn with menu font 1, left-aligned at x 120 and bottom-aligned at y 238.
	 fonts[1].drawString(g, sStr, 120, 240-2, Graphics.LEFT | Graphics.BOTTOM, true);
	}
/**
	 * Draw the right soft key text.
	 * @param g The Graphics to draw on.
	 * @param sStr The string to draw.
	 */
	public static void drawRightSoftKey(Graphics g,String sStr)
	{
		// Right-aligned 10 px from the right edge, on the same baseline as the left soft key.
		fonts[1].drawString(g, sStr, 320-10, 240-2, Graphics.RIGHT | Graphics.BOTTOM, true);
	}

	private static void drawHighScores(Graphics g)
	{
		// Rows are 15 px apart from y 150. Names are centred at x 190 and scores at x 240.
		fonts[2].drawString(g,"NAME",190, 130, Graphics.TOP | Graphics.HCENTER, true);
		fonts[2].drawString(g,"SCORE",240, 130, Graphics.TOP | Graphics.HCENTER, true);
		// The loop length comes from names, and scores is read at the same index, so the two
		// arrays must be at least equally long.
		int iLen = highScores.names.length;
		for(int i=0;i<iLen;i++)
		{
			fonts[2].drawString(g,highScores.names[i].toUpperCase(),190, 150+(i*15), Graphics.TOP | Graphics.HCENTER, true);
			fonts[2].drawString(g,(""+highScores.scores[i]).toUpperCase(),240, 150+(i*15), Graphics.TOP | Graphics.HCENTER, true);
		}
	}

	protected final void checkHighScore(int points)
    {
    	// Entry point from the game with the final score. The name is reset so a stale one is not
    	// carried into a new entry.
    	iScore = points;
    	strPlayerName="";
        iPlayerPosition = -1;
		// first table slot whose score is beaten, -1 if none
		int position = -1;
		// Needs a strictly higher score. With scores {500, 300, 100}, 300 fails against 500 and
		// 300 and beats 100, so the position is 2.
		for(int i=0;i<highScores.scores.length;i++)
		{
			if(points > highScores.scores[i])
			{
				position = i;
				break;
			}
		}
		iPlayerPosition=position;
		if(iPlayerPosition != -1)
		{
		     // Prints the first five entries, so the table must hold at least five.
		     for(int i=0;i<5;i++)
			 System.out.println(""+highScores.names[i]+"   "+highScores.scores[i]);
		     setScreen(STATE_ENTER_NAME);
	    }
		else
		{
		     // No placement: the menu reopens with the first entry selected.
		     iSelectedMenuItem=0;
			 setScreen(STATE_MAIN_MENU);
	    }
    }/*Function to set if new high score obtained. */
	
	static void parseHighScores(String sHighScores)
	{
		int index = 0;
		// All ten slots are reset first, so entries not present in the new text show placeholders.
		for (int i = 0; i < 10; i++)
		{
			strHighScoreNames[i] = "empty";
			strHighScores[i] = "--";
		}
		String strHighScoreName = null;
		String strHighScoreValues = null;
		sHighScores = sHighScores.trim();
		// This exact text means there are no stored scores, so the placeholders stay.
		if(sHighScores.equals("null~~null"))
			return;
		else
		{
			// Each field ends in a two-character separator starting at the first '~'. "AB~~120~~"
			// gives name "AB" and score "120", and the remaining empty string ends the loop. Every
			// field needs that separator and at most ten pairs fit, or an exception is thrown.
			while(sHighScores.length() > 2)
			{
				strHighScoreName = sHighScores.substring(0,sHighScores.indexOf('~'));
				strHighScoreNames[index] = strHighScoreName; 
				sHighScores = sHighScores.substring(2+strHighScoreName.length(),sHighScores.length());
				strHighScoreValues = sHighScores.substring(0,sHighScores.indexOf('~'));
				strHighScores[index] = strHighScoreValues;				
				sHighScores = sHighScores.substring(2+strHighScoreValues.length(),sHighScores.length());
				index++;
			}
	  	}
	}
	
	//This function loads the game fonts.
    private static void loadFont(int iFontIndex, String name,byte lineSpace,byte nrSpace,byte[] content,byte[] height,byte[] width,int[] positionsx,int[] positionsy, byte baseline, byte rowafter ,int x,int y)
    {
       // fonts must already be allocated, which happens at intro frame 5.
       if(fonts[iFontIndex] == null)
               fonts[iFontIndex] = new BitmapFont(name,lineSpace,nrSpace,content,height,width,positionsx,positionsy,(byte)36,rowafter,320,240);
    }

}
