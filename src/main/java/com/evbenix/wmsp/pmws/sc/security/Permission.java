/*
 * Holds one named permission built from a compact letter code: each character of the masks string
 * stands for one action in the order read, write, modify, delete, execute, and its letter picks
 * who that action applies to. The constructors decode the code into an action bit mask, a
 * per-action scope array and, optionally, a service-type bit mask. The query methods then test
 * those bits or turn them back into words. The static getPermCode and getSvcCode go the other way,
 * rewriting a letter code from comma-separated names, and they use the same positions the
 * constructors read.
 */
package com.evbenix.wmsp.pmws.sc.security;

import java.io.Serializable;
import java.util.StringTokenizer;

public class Permission implements Serializable {

    // "none", "read", "write", "modify", "delete", "execute"
    public static int NONE = 0;
	public static int READ = 0x1;
	public static int WRITE = 0x2;
	public static int MODIFY = 0x4;
    public static int DELETE = 0x8;
    public static int EXECUTE = 0x10;

    // "none", "own", "auth", "group", "every"; "mix" is own and auth
    public static int OWN = 0x1;
    public static int AUTH = 0x2;
    public static int GROUP = 0x4;
    public static int EVERY = 0x8;

    // Service type flags
    public static int MOD = 0x1;
    public static int RT = 0x2;
    public static int MV = 0x4;

	private String name = null;
	/**
	 * Bit i is set when character i of masks is anything but 'n', so bit positions follow the
	 * action constants READ through EXECUTE.
	 */
	private int mask = 0;
	/**
	 * Service-type bits: position 0 of svcTypes is MOD, 1 is RT and 2 is MV.
	 */
	private int mask2 = 0;
	/**
	 * One entry per masks character, holding that action's scope flags, or 0 for 'n' or an unknown
	 * letter.
	 */
	private int[] scopes = null;

	/**
	 * Constructor
	 * @param name String
	 * @param masks String, one scope letter (n, o, a, m, g, e) per action
	 */
	public Permission(String name, String masks){
		this.name = name;
		init(masks);
	}

	/**
	 * Constructor
	 * @param name String
	 * @param masks String, one scope letter (n, o, a, m, g, e) per action
	 * @param svcTypes String, one letter per service type, 'n' means not set
	 */
	public Permission(String name, String masks, String svcTypes){
		this.name = name;
		init(masks, svcTypes);
	}

	public String getName() {
		return this.name;
	}

    /**
     * Decodes masks into mask and scopes; it must run before any query, which is why both
     * constructors call it first.
     */
    private void init(String masks){
        int idx = 0;
        char[] perm = masks.toCharArray();
        scopes = new int[perm.length];
        for( int i=0; i<perm.length; i++ ) {
            scopes[i] = 0;
        	if( perm[i] == 'n' || perm[i] == 'N' )
        		continue;

        	// Any letter but 'n' sets the action bit, even an unknown one, which then keeps scope
        	// 0; for example "oanne" gives mask 1|2|16 = 19 and scopes {1, 2, 0, 0, 8}.
        	mask = mask | (int)Math.pow(2.0, i);
        	if( perm[i] == 'o' || perm[i] == 'O' )
        		scopes[i] = scopes[i] | OWN | 0;
        	else if( perm[i] == 'a' || perm[i] == 'A' )
        		scopes[i] = scopes[i] | AUTH;
        	else if( perm[i] == 'm' || perm[i] == 'M' )
        		scopes[i] = scopes[i] | (OWN | AUTH);
           	else if( perm[i] == 'g' || perm[i] == 'G' )
        		scopes[i] = scopes[i] | GROUP;
           	else if( perm[i] == 'e' || perm[i] == 'E' )
        		scopes[i] = scopes[i] | EVERY;
           	else
        		scopes[i] = scopes[i] | NONE;
        }
    }
    
	/**
	 * Decodes masks exactly as the one-argument init does, then reads svctypes the same way into
	 * mask2.
	 */
	private void init(String masks, String svctypes){
        int idx = 0;
        char[] perm = masks.toCharArray();
        char[] perm2 = svctypes.toCharArray();
        scopes = new int[perm.length];
        for( int i=0; i<perm.length; i++ ) {
            scopes[i] = 0;
        	if( perm[i] == 'n' || perm[i] == 'N' )
        		continue;

        	mask = mask | (int)Math.pow(2.0, i);
        	if( perm[i] == 'o' || perm[i] == 'O' )
        		scopes[i] = scopes[i] | OWN | 0;
        	else if( perm[i] == 'a' || perm[i] == 'A' )
        		scopes[i] = scopes[i] | AUTH;
        	else if( perm[i] == 'm' || perm[i] == 'M' )
        		scopes[i] = scopes[i] | (OWN | AUTH);
           	else if( perm[i] == 'g' || perm[i] == 'G' )
        		scopes[i] = scopes[i] | GROUP;
           	else if( perm[i] == 'e' || perm[i] == 'E' )
        		scopes[i] = scopes[i] | EVERY;
           	else
        		scopes[i] = scopes[i] | NONE;
        }
        for( int i=0; i<perm2.length; i++ ) {
        	if( perm2[i] == 'n' || perm2[i] == 'N' )
        		continue;
        	// Only 'n' leaves a bit clear; for example "mnv" gives mask2 1|4 = 5, so isMOD and
        	// isMV are true and isRT is false.
        	mask2 = mask2 | (int)Math.pow(2.0, i);
        }
    }

	public int getMask() {
    	return mask;
    }
	
	public int getMask2() {
    	return mask2;
    }

	public int[] getScopes() {
		return scopes;
    }

	public int getScope(String action) {
		// The action maps to a single bit, and the loop below turns that bit back into its index
		// in scopes.
		int msk = getIntOfAction(action);
		if( msk > 0 ) {
			// index of the action bit
			int idx = 0;
    		// Counts halvings until zero; for "delete" the bit is 8, which halves to 4, 2 and 1,
    		// so idx is 3.
    		while( (msk /= 2) != 0 )
    			++idx;
			// A masks string shorter than the action's index yields scope 0 instead of an array
			// error.
			return idx < scopes.length ? scopes[idx] : 0;
		}
		return 0;
	}

	public String getMinScope(boolean initial) {
		// Starting above every scope means an all-OWN permission reports "own". A 'mix' scope (OWN|AUTH = 3)
		// is not one of the named values, so it prints as "none".
		int min = Integer.MAX_VALUE;
        // Entries of 0 from 'n' actions take part, so any unset action makes the result "none";
        // with no entries min stays at MAX_VALUE, which also prints as "none".
        for( int i=0; i<scopes.length; i++ )
        	if( scopes[i] <= min )
        		min = scopes[i];
        return getScopeName(min, initial);
	}
	
	public String getMaxScope(boolean initial) {
		// Starting at OWN means an empty or all-zero scopes array reports "own". A largest value
		// of 3 (mix) has no name here either and prints as "none".
		int max = OWN;
        for( int i=0; i<scopes.length; i++ )
        	if( scopes[i] >= max )
        		max = scopes[i];
        return getScopeName(max, initial);
	}
	
	/**
	 * Only the exact single-flag values OWN, AUTH, GROUP and EVERY get a name; every other value,
	 * including 0 and 3, falls to "none" or "n".
	 */
	private String getScopeName(int scope, boolean initial) {
        String nm = "none";
        if( scope == OWN )
        	if( initial )
        		nm = "o";
        	else
        		nm = "own";
        else if( scope == AUTH )
         	if( initial )
        		nm = "a";
        	else
        		nm = "auth";
        else if( scope == GROUP )
          	if( initial )
        		nm = "g";
        	else
        		nm = "group";
        else if( scope == EVERY )
          	if( initial )
        		nm = "e";
        	else
        		nm = "every";
        else
          	if( initial )
        		nm = "n";
        	else
        		nm = "none";
        return nm;
	}

    public String getActions(boolean initial) {
    	StringBuffer sb = new StringBuffer();
    	boolean comma = false;
		// Despite the flag's name, words are joined by one space; mask 19 gives "inquiry register
		// approve", or "r w e" with initial set.
		if( (mask & READ) == READ ) {
			comma = true;
        	if( initial )
    			sb.append("r");
    		else
    			sb.append("inquiry");
		}
		if( (mask & WRITE) == WRITE ) {
	        if( comma )
	        	sb.append(' ');
	        else
	        	comma = true;
	    	if( initial )
    			sb.append("w");
    		else
    			sb.append("register");
		}
   		if( (mask & MODIFY) == MODIFY ) {
	        if( comma )
	        	sb.append(' ');
	        else
	        	comma = true;
	    	if( initial )
    			sb.append("m");
    		else
    			sb.append("modify");
		}
   		if( (mask & DELETE) == DELETE ) {
	        if( comma )
	        	sb.append(' ');
	        else
	        	comma = true;
	    	if( initial )
    			sb.append("d");
    		else
    			sb.append("delete");
		}
   		if( (mask & EXECUTE) == EXECUTE ) {
	        if( comma )
	        	sb.append(' ');
	        else
	        	comma = true;
	    	if( initial )
    			sb.append("e");
    		else
    			sb.append("approve");
		}
    	return sb.toString();
    }
    
	public String getScopes(String action) {
		// Lists every flag set in the action's scope, so a mix scope gives "own auth" and an
		// unknown action gives an empty string.
		int subj = getScope(action);
    	StringBuffer sb = new StringBuffer();
    	boolean comma = false;

  		if( (subj & OWN) == OWN ) {
  			comma = true;
   			sb.append("own");
  		}
  		if( (subj & AUTH) == AUTH ) {
	        if( comma )
	        	sb.append(' ');
	        else
	        	comma = true;
  			sb.append("auth");
  		}
  		if( (subj & GROUP) == GROUP ) {
	        if( comma )
	        	sb.append(' ');
	        else
	        	comma = true;
  			sb.append("group");
  		}
  		if( (subj & EVERY) == EVERY ) {
	        if( comma )
	        	sb.append(' ');
	        else
	        	comma = true;
  			sb.append("every");
  		}
    	return sb.toString();
    }

    public boolean impliesAction(String action) {
    	// A null or unrecognised action maps to 0, so the test is false.
    	if( (mask & getIntOfAction(action)) > NONE )
    		return true;
    	else
    		return false;
    }
    
    public boolean impliesScopeOfAction(String action, String scope) {
    	if( impliesAction(action) ) {
	    	// getIntOfScope only recognises first letters o, a, g and e, so a scope such as "mix"
	    	// or "none" gives 0 and the result is false.
	    	if( (getScope(action) & getIntOfScope(scope)) > NONE )
	    		return true;
	    	else
	    		return false;
    	} else
    		return false;
    }
    
	public boolean isReadable() {
		if( (mask & READ) == READ )
			return true;
		else
			return false;
	}

	public boolean isWritable() {
		if( (mask & WRITE) == WRITE )
			return true;
		else
			return false;
	}

	public boolean isModifiable() {
		if( (mask & MODIFY) == MODIFY )
			return true;
		else
			return false;
	}

	public boolean isDeletable() {
		if( (mask & DELETE) == DELETE )
			return true;
		else
			return false;
	}

	public boolean isExecutable() {
		if( (mask & EXECUTE) == EXECUTE )
			return true;
		else
			return false;
	}

	public boolean isMOD() {
		if( (mask2 & MOD) == MOD )
			return true;
		else
			return false;
	}

	public boolean isRT() {
		if( (mask2 & RT) == RT )
			return true;
		else
			return false;
	}
	
	public boolean isMV() {
		if( (mask2 & MV) == MV )
			return true;
		else
			return false;
	}
	
	public boolean forOwner(String action) {
		// Tests one scope bit, so a mix scope (OWN|AUTH) satisfies both forOwner and forAuth for
		// the same action.
		int subj = getScope(action);
		if( (subj & OWN) == OWN )
			return true;
		else
			return false;
	}

    public boolean forGroup(String action) {
		int subj = getScope(action);
		if( (subj & GROUP) == GROUP )
			return true;
		else
			return false;
    }

    public boolean forAuth(String action) {
		int subj = getScope(action);
		if( (subj & AUTH) == AUTH )
			return true;
		else
			return false;
    }

    public boolean forEvery(String action) {
		int subj = getScope(action);
		if( (subj & EVERY) == EVERY )
			return true;
		else
			return false;
    }

    /**
     * The first letter decides: "Remove" maps to READ, "exit" to EXECUTE, and an empty string or
     * other first letter to 0.
     */
    public static int getIntOfAction(String action) {
        if( action == null )
            return 0;
        else if( action.startsWith("R") || action.startsWith("r") || action.equalsIgnoreCase("READ") )
            return READ;
        else if( action.startsWith("W") || action.startsWith("w") || action.equalsIgnoreCase("WRITE") )
            return WRITE;
        else if( action.startsWith("M") || action.startsWith("m") || action.equalsIgnoreCase("MODIFY") )
            return MODIFY;
        else if( action.startsWith("D") || action.startsWith("d") || action.equalsIgnoreCase("DELETE") )
            return DELETE;
        else if( action.startsWith("E") || action.startsWith("e") || action.equalsIgnoreCase("EXECUTE") )
            return EXECUTE;
        else
            return 0;
    }

    /**
     * Rewrites codeStr one position per action token and returns the result in upper case, a form
     * the constructors accept because they ignore case.
     */
    public static String getPermCode(String codeStr, String permStr) {
    	String[][] actionMap = { 
    			{"r", "1"}, 
    			{"read", "1"},
    			{"w", "2"},
    			{"write", "2"},
    			{"m", "3"},
    			{"modify", "3"},
    			{"d", "4"},
    			{"delete", "4"},
    			{"e", "5"},
    			{"execute", "5"},
    			{"", "6"},
    			{"", "6"},
    			{"", "7"},
    			{"", "7"},
    			{"", "8"},
    			{"", "8"}
    	};
    	String[][] scopeMap = {
    			{"all", "e"}, 
    			{"every", "e"},
    			{"own", "o"},
    			{"owner", "o"},
    			{"group", "g"},
    			{"auth", "a"},
    			{"mix", "m"},
    			{"mixed", "m"},
    			{"execute", "a"},
    			{"none", "n"},
    			{"n", "n"},
    			{"o", "o"},
    			{"m", "m"},
    			{"a", "a"},
    			{"e", "e"},
    			{"g", "g"}
    	};
    	// codeStr must not be null and must be long enough to hold every position a token names,
    	// or substring throws StringIndexOutOfBoundsException.
    	String rslt = new String(codeStr.toUpperCase());
    	if( permStr != null ) {
    		// tokens look like "<action>_<scope>"
    		StringTokenizer st = new StringTokenizer(permStr, ",");
    		while( st.hasMoreTokens() ) {
    			// Each token is trimmed, so "read_own, delete_all" splits cleanly at the comma.
    			String perm = st.nextToken().trim();
    			int pos = perm.indexOf('_');
    			// Tokens with no underscore, or one in first place, are skipped without change.
    			if( pos > 0 ) {
	        		String action = perm.substring(0, pos);
	        		int actionPos = 0;
	        		String scope = perm.substring(pos+1);
	        		for( int i=0; i<actionMap.length; ++i ) {
	        			if( action.equalsIgnoreCase(actionMap[i][0]) ) {
	        				actionPos = Integer.parseInt(actionMap[i][1]);
	        				break;
	        			}
	        		}
	    			for( int i=0; i<scopeMap.length; ++i ) {
	    				if( scope.equalsIgnoreCase(scopeMap[i][0]) ) {
	    					// A scope with no entry in scopeMap is kept as typed and inserted in
	    					// upper case.
	    					scope = scopeMap[i][1];
	    					break;
	    				}
	    			}
	        		// actionPos stays 0 for an unknown action, so the token is skipped. For
	        		// "NNNNN" with "read_own,delete_all", read puts "O" at position 1 and delete
	        		// puts "E" at position 4, giving "ONNEN".
	        		if( actionPos - 1 >= 0 )
	        			rslt = rslt.substring(0, (actionPos - 1)) + scope.toUpperCase() + rslt.substring(actionPos);
    			}
    		}
    		return rslt;
    	}
    	else
    		return rslt;
    }

    /**
     * Marks each named service type with "E" at its position in codeStr; the whole token must
     * match a name, and unknown tokens leave the code as it was.
     */
    public static String getSvcCode(String codeStr, String permStr) {
    	String[][] actionMap = { 
    			{"M", "1"}, 
    			{"MOD", "1"},
    			{"B", "2"},
    			{"RT", "2"},
    			{"V", "3"},
    			{"MV", "3"},
    			{"", "4"},
    			{"", "4"},
    			{"", "5"},
    			{"", "5"},
    			{"", "6"},
    			{"", "6"},
    			{"", "7"},
    			{"", "7"},
    			{"", "8"},
    			{"", "8"}
    	};
    	String rslt = new String(codeStr.toUpperCase());
    	if( permStr != null ) {
    		StringTokenizer st = new StringTokenizer(permStr, ",");
    		while( st.hasMoreTokens() ) {
    			String perm = st.nextToken().trim();
	    		int actionPos = 0;
	    		for( int i=0; i<actionMap.length; ++i ) {
	    			if( perm.equalsIgnoreCase(actionMap[i][0]) ) {
	    				actionPos = Integer.parseInt(actionMap[i][1]);
	    				break;
	    			}
	    		}
	    		if( actionPos - 1 >= 0 ) {
	    			// For "nnn" with "RT,mv" the result is "NEE", which the three-argument
	    			// constructor reads as mask2 2|4 = 6.
	    			rslt = rslt.substring(0, (actionPos - 1)) + "E" + rslt.substring(actionPos);
	    		}
    		}
    		return rslt;
    	}
    	else
    		return rslt;
    }
    
	/**
	 * Like getIntOfAction, the first letter decides, so "every" and "execute" both give EVERY,
	 * while "mix", "none", an empty string or null give 0.
	 */
	private static int getIntOfScope(String scope) {
        if( scope == null )
            return 0;
        else if( scope.startsWith("O") || scope.startsWith("o") || scope.equalsIgnoreCase("OWN") )
            return OWN;
        else if( scope.startsWith("A") || scope.startsWith("a") || scope.equalsIgnoreCase("AUTH") )
            return AUTH;
        else if( scope.startsWith("G") || scope.startsWith("g") || scope.equalsIgnoreCase("GROUP") )
            return GROUP;
        else if( scope.startsWith("E") || scope.startsWith("e") || scope.equalsIgnoreCase("EXECUTE") )
            return EVERY;
        else
            return 0;
    }
}
