/*
 * Recognises directional input sequences and on-screen button presses. InputCommand, called once
 * per tick, appends each fresh press of right, left, down or up (stored as 6, 4, 2 and 8) to
 * CommandStream, and clears the stream after more than 30 ticks with no direction held.
 * _CommandCheck then compares the newest entries with the patterns in _KeyType and returns a
 * command id from ht, 0 meaning none; InitKeyCommand must run before any lookup. The button tests
 * pass rectangles built from kx, ky and kugi2 to Player's touch checks for touch pointers 0 and 1.
 */
package com.dortavia.cfr;

import java.util.Hashtable;

public class KeyCommand 
{
    private static KeyCommand m_Instance = new KeyCommand();

	public static KeyCommand GetInstance() 
	{
		return m_Instance;
	}
    
    Hashtable<String, Integer> ht;
    /**
     * Each name's id is its index plus one, 1 to 11; _CommandCheck asks for names in its own
     * order, not this one.
     */
    String str[] = 
    {	
     "_COMMAND_LEFT_DASH",
     "_COMMAND_RIGHT_DASH",
     "_COMMAND_LEFT_SKILL1",
     "_COMMAND_RIGHT_SKILL1",
     "_COMMAND_SKILL3",
     "_COMMAND_LEFT_SKILL2",
     "_COMMAND_RIGHT_SKILL2",
     "_COMMAND_LEFT_SPECIAL1",
     "_COMMAND_RIGHT_SPECIAL1",
	 "_COMMAND_LEFT_SPECIAL2", 
	 "_COMMAND_RIGHT_SPECIAL2"  
    };

    /**
     * Patterns are read newest press first: row 2, {4, 2}, matches a down press followed by a left
     * press.
     */
    int _KeyType[][] = 
    {              
    	{ 4, 4 },       
    	{ 6, 6 },       
    	{ 4, 2 }, 
        { 6, 2 }, 
        { 2, 4 }, 
        { 2, 6 },
        { 2, 2 }, 
        { 4, 2, 6, 2 }, 
        { 6, 2, 4, 2 }, 
        { 4, 6, 4 }, 
        { 6, 4, 6 }   
    };

    int 	MAX_INPUT_SKILL = 30;
    int[] 	CommandStream = new int[MAX_INPUT_SKILL];
    /**
     * Next write index into CommandStream, set back to 0 by InitCommand and when it reaches
     * MAX_INPUT_SKILL.
     */
    int     c = 0;
    /**
     * Time counts InputCommand calls; Time2 holds the tick when a direction was last held, and is
     * 0 right after a reset.
     */
    int     Time = 0,Time2 = 0, Time3 = 0, Time4 = 0;
    /**
     * Latches stay 1 while a direction is held, so a held key is recorded once and a new entry
     * needs a release first.
     */
    int     up = 0;
    int   dn = 0;
    int   lt = 0;
    int   rt = 0;
        
    /*******************************************************************
    Key Value
    *******************************************************************/
    int [] kx     = { 0, 41, 81, 0, 81, 0, 41, 81, 244, 319, 244, 319 };
    int [] ky     = { 182, 182, 182, 224, 224, 265, 265, 265, 240, 240, 240, 240 };
    int   kugi   =  40;
    int   kugi2  =  60;

    void InitKeyCommand()
    {
        ht = new Hashtable<String, Integer>(); 
        
        for(int i = 0; i < str.length; ++i )
        {
        	ht.put(str[i], i+1);
        }
    }

    int GetCommand( String str )
    {
        // Throws NullPointerException if ht is still null or the name is absent, because a null
        // result cannot unbox to int.
        return ht.get( str );
    }

    /**
     * The up, down, left and right latches are left as they are, so a key still held across a
     * reset is not recorded again.
     */
    void InitCommand() 
    {
        for( int i = 0; i < MAX_INPUT_SKILL; ++i ) 
        {
            CommandStream[i] = 0;
        }

        Time  = 0;
        Time2 = 0;
        c = 0;
    }
    
    boolean LTKey()
    {
    	if(GameMain.GetInstance().m_iGameMode == 1)
    	{
    	}
    	
        // A direction counts as held only when the player's matching key alpha is exactly 255.
        return (Player.getInstance().m_i4KeyAlpha == 255);
    }

    boolean RTKey()
    {
    	if(GameMain.GetInstance().m_iGameMode == 1)
    	{
    	}
    	
        return (Player.getInstance().m_i6KeyAlpha == 255);
    }

    boolean UPKey()
    {
        return (Player.getInstance().m_i8KeyAlpha == 255);
    }

    boolean UPRTKey()
    {
        return (Player.getInstance().m_i9KeyAlpha == 255);
    }

    boolean UPLTKey()
    {
        return (Player.getInstance().m_i7KeyAlpha == 255);
    }

    boolean DNRTKey()
    {
        return (Player.getInstance().m_i3KeyAlpha == 255);
    }

    boolean DNLTKey()
    {
        return (Player.getInstance().m_i1KeyAlpha == 255);
    }

    boolean DNKey()
    {
        return (Player.getInstance().m_i2KeyAlpha == 255);
    }

    boolean AKey()
    {
        return Player.getInstance().CheckButton( 0, kx[8]-5, ky[8]-5, kx[8]+kugi2+5, ky[8]+kugi2+5 ) ||
        	   Player.getInstance().CheckButton( 1, kx[8]-5, ky[8]-5, kx[8]+kugi2+5, ky[8]+kugi2+5 );
    }   
	
    boolean AKey2()
    {
       return Player.getInstance().CheckButton( 0, kx[8]-5, ky[8]-5, kx[8]+kugi2+5, ky[8]+kugi2+5 ) ||
        	  Player.getInstance().CheckButton( 1, kx[8]-5, ky[8]-5, kx[8]+kugi2+5, ky[8]+kugi2+5 );
    }   
	
    
    boolean BKey()
    {
        return Player.getInstance().CheckButton( 0, kx[9]-9, ky[9]-5, kx[9]+kugi2, ky[9]+kugi2+5 ) ||
        	   Player.getInstance().CheckButton( 1, kx[9]-9, ky[9]-5, kx[9]+kugi2, ky[9]+kugi2+5 );
    }   
    
    boolean BKey2()
    {
        return Player.getInstance().CheckButton( 0, kx[9]-9, ky[9]-5, kx[9]+kugi2, ky[9]+kugi2+5 ) ||
        	  Player.getInstance().CheckButton( 1, kx[9], ky[9]-5, kx[9]+kugi2, ky[9]+kugi2+5 );
    }   
    
    boolean CKey()
    {
        return Player.getInstance().CheckButton( 0, kx[10],  ky[10],  kx[10]+kugi2, ky[10]+kugi2 ) ||
        	   Player.getInstance().CheckButton( 1, kx[10],  ky[10],  kx[10]+kugi2, ky[10]+kugi2 );
    }   
    
    boolean DKey()
    {
        return Player.getInstance().CheckButton( 0, kx[11], ky[11], kx[11]+kugi2, ky[11]+kugi2 ) ||
        	   Player.getInstance().CheckButton( 1, kx[11], ky[11], kx[11]+kugi2, ky[11]+kugi2 );
    }     
    
    boolean SpecialKey()
    {
    	return Player.getInstance().CheckButton( 0, 169, 226, 219, 276 ) ||
    		   Player.getInstance().CheckButton( 1, 169, 228, 219, 276 );
    }
    
    boolean RollingKey()
    {
    	return Player.getInstance().CheckButton( 0, 169, 226, 219, 276 ) ||
    		   Player.getInstance().CheckButton( 1, 169, 228, 219, 276 );
    }
    
    boolean TagKey()
    {
    	// Active only in game mode 5; any other mode returns false without testing the touch.
    	return  ((GameMain.GetInstance().m_iGameMode == 5) &&
    			 ((Player.getInstance().CheckButton( 0,265, 155, 335, 225 ) ||
			       Player.getInstance().CheckButton( 1,265, 155, 335, 225 )))) ;
    }
    
    boolean mouse_button_downing(int x1, int y1, int x2, int y2)
    {
    	return (Player.getInstance().CheckButton( 0,x1, y1, x2, y2 ));
    }
    
    boolean mouse_button_down(int x1, int y1, int x2, int y2)
    {
    	return (Player.getInstance().CheckButtonDown( 0,x1, y1, x2, y2 ) ||
    			Player.getInstance().CheckButtonDown( 1,x1, y1, x2, y2 ));    			 
    }

    /**
     * Succeeds only when pointer 0 hits the rectangle and the 500 ms cool-down has passed; success
     * clears all touches and restarts the cool-down, so a second press within 500 ms is rejected.
     */
    boolean mouse_button(int x1, int y1, int x2, int y2)
    {
    	if((Player.getInstance().CheckButton2( 0,x1, y1, x2, y2 ))
    			 && GameValue.GetInstance().IsButtonDelay())
    	{
    		// 버튼 처리시 지연
    		GameValue.GetInstance().ClearButtonDelay();
    		return true;
    	}
    	
        return false;
    }

    void InputCommand() 
    {
    	Time ++;
        int b = 0;
        // Wraps the write index to 0 once all 30 slots are used; entries written before the wrap
        // are then out of _CommandCheck's reach.
        if( c >= MAX_INPUT_SKILL )
        {
        	c = 0;
        }
        
        // Right, left, down and up are tested in that order, so new presses in the same tick are
        // appended in that order.
        if( RTKey() ) 
       	{
            b = 1;
            if( rt == 0) 
            {
                if( c>=0 && c< MAX_INPUT_SKILL ) CommandStream[c] = 6;
                rt = 1;
                c++;
            }
        }
        else rt = 0;

        if( LTKey() ) 
        {
            b = 1;
            if( lt == 0) 
            {
                if( c>=0 && c< MAX_INPUT_SKILL ) CommandStream[c] = 4;
                c++;
                lt = 1;
            }
        }
        else lt = 0;

        if( DNKey() ) 
        {
            b = 1;
            if( dn == 0) 
            {
                if( c>=0 && c< MAX_INPUT_SKILL ) CommandStream[c] = 2;
                c++;
                dn = 1;
            }
        }
        else dn = 0;

        if( UPKey() ) 
        {
            b = 1;
            if( up == 0) 
            {
                if( c>=0 && c< MAX_INPUT_SKILL ) CommandStream[c] = 8;
                c++;
                up = 1;
            }
        }
        else up = 0;

        if( b!=0 ) Time2 = Time;      
       // Resets after more than 30 ticks with no direction held: if one was last held at tick 40,
       // the stream clears on tick 71. The Time2 != 0 test stops resets before the first press and
       // right after a reset.
       if(Time - Time2 > 30 && Time2 != 0) InitCommand();
       
    }

    int _CommandCheck()
    {
        int CurrentCommand = 0,last1=0,last2=0,last3=0,last4=0;
        
        // last1 is the newest press; positions before the start of the stream stay 0, a value no
        // press is stored as.
        if( c-1 >= 0 ) last1 = CommandStream[c-1] ; 
        if( c-2 >= 0 ) last2 = CommandStream[c-2] ; 
        if( c-3 >= 0 ) last3 = CommandStream[c-3] ; 
        if( c-4 >= 0 ) last4 = CommandStream[c-4] ; 
        
        // With only two or three presses, last3 and last4 are 0, so four-press patterns cannot
        // match. Four-press rows are tried first, so they win over two-press rows that share their
        // newest entries: presses 2, 6, 2, 4 match row 7 rather than row 2.
        if( c>=2 )
        {
            if( last1 == _KeyType[7][0]&&last2 == _KeyType[7][1]&&last3 == _KeyType[7][2]&&last4 == _KeyType[7][3]) CurrentCommand = GetCommand( "_COMMAND_LEFT_SPECIAL2"     );
            else if( last1 == _KeyType[8][0]&&last2 == _KeyType[8][1]&&last3 == _KeyType[8][2]&&last4 == _KeyType[8][3]) CurrentCommand = GetCommand( "_COMMAND_RIGHT_SPECIAL2"     );
            else if( last1 == _KeyType[4][0]&&last2 == _KeyType[4][1] ) CurrentCommand = GetCommand( "_COMMAND_LEFT_SKILL2"     );
            else if( last1 == _KeyType[5][0]&&last2 == _KeyType[5][1] ) CurrentCommand = GetCommand( "_COMMAND_RIGHT_SKILL2"     );
            else if( last1 == _KeyType[9][0]&&last2 == _KeyType[9][1]&&last3 == _KeyType[9][2] ) CurrentCommand = GetCommand( "_COMMAND_LEFT_SPECIAL1"   );
            else if( last1 == _KeyType[10][0]&&last2 == _KeyType[10][1]&&last3 == _KeyType[10][2] ) CurrentCommand = GetCommand( "_COMMAND_RIGHT_SPECIAL1"   );
            else if( last1 == _KeyType[6][0]&&last2 == _KeyType[6][1] ) CurrentCommand = GetCommand( "_COMMAND_SKILL3"    );
            else if( last1 == _KeyType[0][0]&&last2 == _KeyType[0][1] ) CurrentCommand = GetCommand( "_COMMAND_LEFT_DASH"   );
            else if( last1 == _KeyType[1][0]&&last2 == _KeyType[1][1] ) CurrentCommand = GetCommand( "_COMMAND_RIGHT_DASH" );
            else if( last1 == _KeyType[2][0]&&last2 == _KeyType[2][1] ) CurrentCommand = GetCommand( "_COMMAND_LEFT_SKILL1" );
            else if( last1 == _KeyType[3][0]&&last2 == _KeyType[3][1] ) CurrentCommand = GetCommand( "_COMMAND_RIGHT_SKILL1" );
        }
        return CurrentCommand;
    }
    
} // keycommand
