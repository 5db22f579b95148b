/*
 * Wraps each clan-related server call in a static method. Each one fills a HashMap of form fields,
 * mostly from the current player's data held by Perets (clan id, user id, player name, current
 * time), and sends it with PeretsRequest to a URL from PeretsApiConfig. It then relays the outcome
 * to the caller's LoadingActionListener through a new LoadingActionListener built around an
 * anonymous callback. Only getClan issues a GET; the rest POST. Most methods read the player's
 * clan id from Perets.gameData(), so that data and its clan must be loaded first, and every result
 * arrives through onComplete or onFail, never as a return value.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.ClansAccesories;

import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.LoadingActionListener;
import com.raldaren.orcania.perets.Models.ChatMessagesListModel;
import com.raldaren.orcania.perets.Models.ClanWar.ClanWarModel;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.PeretsApiConfig;
import com.raldaren.orcania.perets.PeretsRequest;
import com.raldaren.orcania.perets.Results.BooleanResult;
import com.raldaren.orcania.perets.Results.ClanModel;
import com.raldaren.orcania.perets.Results.ClanWithMembersResult;
import com.raldaren.orcania.perets.Results.ClansResult;
import com.raldaren.orcania.perets.Results.PeretsError;
import com.raldaren.orcania.perets.Results.StringResult;

import java.util.HashMap;

/**
 * Holds no fields; every method is static and reports back only through the listener it is given.
 */
public class ClansRequestsHelper {

	/**
	 * Sends clan_id from the player's own clan, so the caller must belong to a clan. The
	 * requester's id and name go along with the accepting player's user id and name, plus the
	 * current Perets time as peretsTime. The listener is used without a null check here, so it
	 * must be non-null.
	 */
	public static void acceptPlayerToClan(String requesterId, String requesterName, final LoadingActionListener<BooleanResult> listener)
	{
		HashMap<String, Object> postData				= new HashMap<String, Object>();
				
		postData.put("clan_id", Perets.gameData().clan.clanId);
		postData.put("requester_Id", requesterId);
		postData.put("user_id", Perets.getUserId());
		postData.put("player_name",Perets.gameData().name);
		postData.put("requester_player_name",requesterName);
		postData.put("peretsTime",Perets.now());
		
		// Do Post Request
		PeretsRequest.makePostRequest(PeretsApiConfig.URL_ACCEPT_USER_JOIN_CLAN(), postData , new LoadingActionListener<BooleanResult>(new IPeretsActionCompleteListener<BooleanResult>() {
            @Override
            public void onComplete(BooleanResult result) 
            {
            	listener.onComplete(result);
            }

            @Override
            public void onFail(PeretsError error) 
            {
            	listener.onFail(error); 
            }
		}), BooleanResult.class);
	}
	
	/**
	 * Unlike the other posts, the timestamp is concatenated into a String before it is put, and
	 * neither a clan id nor a user id is added here. msg goes as given, and the response is read
	 * as a StringResult.
	 */
	public static void addChatMessage(String msg, final LoadingActionListener<StringResult> listener)
	{
		HashMap<String, Object> postData				= new HashMap<String, Object>();
		
		postData.put("timestamp", Perets.now() + "");
		postData.put("msg", msg);
				
		// Do Post Request
		PeretsRequest.makePostRequest(PeretsApiConfig.URL_SEND_CLAN_MESSAGE(), postData , new LoadingActionListener<StringResult>(new IPeretsActionCompleteListener<StringResult>() {
            @Override
            public void onComplete(StringResult result) 
            {
            	listener.onComplete(result);
            }

            @Override
            public void onFail(PeretsError error) 
            {
            	listener.onFail(error); 
            }
		}), StringResult.class);
	}
	/**
	 * Builds the new clan from the caller's ClanModel and names the current user as creator. No
	 * clan id is sent, and the reply is a ClansResult rather than a BooleanResult.
	 */
	public static void addClan(ClanModel clanModel, final LoadingActionListener<ClansResult> listener)
	{
		HashMap<String, Object> postData				= new HashMap<String, Object>();
		
		postData.put("clanName", clanModel.name);
		postData.put("flagColorIndex", clanModel.flagColorIndex);
		postData.put("emblemIndex", clanModel.emblemIndex);
		postData.put("emblemColorIndex", clanModel.emblemColorIndex);
		postData.put("requiresInvite", clanModel.requiresInvite);
		postData.put("minJoinTrophies", clanModel.minJoinTrophies);
		postData.put("creator",Perets.getUserId());
		
		// Do Post Request
		PeretsRequest.makePostRequest(PeretsApiConfig.URL_ADD_CLAN(), postData , new LoadingActionListener<ClansResult>(new IPeretsActionCompleteListener<ClansResult>() {
            @Override
            public void onComplete(ClansResult result) 
            {
            	listener.onComplete(result);
            }

            @Override
            public void onFail(PeretsError error) 
            {
            	listener.onFail(error); 
            }
		}), ClansResult.class);
	}

	/**
	 * Same body as acceptPlayerToClan minus both names: only the clan, requester and user ids plus
	 * peretsTime.
	 */
	public static void declinePlayerToClan(String requesterId, final LoadingActionListener<BooleanResult> listener)
	{
		HashMap<String, Object> postData				= new HashMap<String, Object>();
		
		postData.put("clan_id", Perets.gameData().clan.clanId);
		postData.put("requester_Id", requesterId);
		postData.put("user_id", Perets.getUserId());
		postData.put("peretsTime",Perets.now());
		
		// Do Post Request
		PeretsRequest.makePostRequest(PeretsApiConfig.URL_DECLINE_USER_JOIN_CLAN(), postData , new LoadingActionListener<BooleanResult>(new IPeretsActionCompleteListener<BooleanResult>() {
            @Override
            public void onComplete(BooleanResult result) 
            {
            	listener.onComplete(result);
            }

            @Override
            public void onFail(PeretsError error) 
            {
            	listener.onFail(error); 
            }
		}), BooleanResult.class);
	}
	
	/**
	 * The acting member goes as user_id and userName, the target as demoted_id and affectedName.
	 * promoteClanMember and kickClanMember send the same shape, each with its own target id key.
	 */
	public static void demoteClanMember(String demoted_id, String affectedName, final LoadingActionListener<BooleanResult> listener)
	{
		HashMap<String, Object> postData				= new HashMap<String, Object>();
		
		postData.put("clan_id", Perets.gameData().clan.clanId);
		postData.put("user_id", Perets.getUserId());
		postData.put("demoted_id", demoted_id); 
		postData.put("affectedName", affectedName); 
		postData.put("userName", Perets.gameData().name); 
		postData.put("peretsTime",Perets.now());
		
		PeretsRequest.makePostRequest(PeretsApiConfig.URL_DEMOTE_CLAN_MEMBER(), postData , new LoadingActionListener<BooleanResult>(new IPeretsActionCompleteListener<BooleanResult>() {
            @Override
            public void onComplete(BooleanResult result) 
            {
            	listener.onComplete(result);
            }

            @Override
            public void onFail(PeretsError error) 
            {
            	listener.onFail(error); 
            }
		}), BooleanResult.class);
	}

	/**
	 * Takes the clan id from Perets.currClanData, not from gameData, so currClanData must hold the
	 * clan being edited. The clan name is not sent, only appearance, invite, trophy and war
	 * settings. clanModel.war must be non-null because wantsWar is read from it.
	 */
	public static void editClan(ClanModel clanModel, final LoadingActionListener<BooleanResult> listener)
	{
		HashMap<String, Object> postData				= new HashMap<String, Object>();
				
		// Keys here are camelCase (clanId, userName) while most requests use clan_id. Each key
		// must match what its own endpoint reads, so keep every spelling as it is.
		postData.put("clanId", Perets.currClanData._id);
		postData.put("userName", Perets.gameData().name);
		postData.put("flagColorIndex", clanModel.flagColorIndex);
		postData.put("emblemIndex", clanModel.emblemIndex);
		postData.put("emblemColorIndex", clanModel.emblemColorIndex);
		postData.put("requiresInvite", clanModel.requiresInvite);
		postData.put("minJoinTrophies", clanModel.minJoinTrophies);
		postData.put("participateInWar", clanModel.war.wantsWar);
		postData.put("peretsTime",Perets.now());
		
		// Do Post Request
		PeretsRequest.makePostRequest(PeretsApiConfig.URL_EDIT_CLAN(), postData , new LoadingActionListener<BooleanResult>(new IPeretsActionCompleteListener<BooleanResult>() {
            @Override
            public void onComplete(BooleanResult result) 
            {
            	listener.onComplete(result);
            }

            @Override
            public void onFail(PeretsError error) 
            {
            	listener.onFail(error); 
            }
		}), BooleanResult.class);
	}
	
	/**
	 * The only GET request: the player's clan id is built into the URL instead of a body. A null
	 * listener is allowed, and the result is then dropped. The trailing true is passed straight to
	 * makeGetRequest.
	 */
	public static void getClan(final LoadingActionListener<ClansResult> listener)
	{
		PeretsRequest.makeGetRequest(PeretsApiConfig.URL_GET_CLAN_BY_ID(Perets.gameData().clan.clanId), new LoadingActionListener<ClansResult>(new IPeretsActionCompleteListener<ClansResult>() {
            @Override
            public void onComplete(ClansResult result) 
            {
            	if(listener != null)
            		listener.onComplete(result);
            }

            @Override
            public void onFail(PeretsError error) 
            {
            	if(listener != null)
            		listener.onFail(error); 
            }
		}), ClansResult.class , true);
	}
	
	/**
	 * Posts only the clan id and reads the reply as a ChatMessagesListModel; the listener must be
	 * non-null.
	 */
	public static void getClanMessages(final LoadingActionListener<ChatMessagesListModel> listener)
	{
		HashMap<String, Object> postData				= new HashMap<String, Object>();
		
		// The clan id sent is the current player's clan id, read from game data like the other
		// requests.
		postData.put("clan_id", Perets.gameData().clan.clanId);
		
		// Do Post Request
		PeretsRequest.makePostRequest(PeretsApiConfig.GET_CLAN_MESSAGES(), postData , new LoadingActionListener<ChatMessagesListModel>(new IPeretsActionCompleteListener<ChatMessagesListModel>() {
            @Override
            public void onComplete(ChatMessagesListModel result) 
            {
            	listener.onComplete(result);
            }

            @Override
            public void onFail(PeretsError error) 
            {
            	listener.onFail(error); 
            }
		}), ChatMessagesListModel.class);
	}

	/**
	 * Convenience overload that targets the player's own clan.
	 */
	public static void getClanWithMembers(final LoadingActionListener<ClanWithMembersResult> listener)
	{
		getClanWithMembers(Perets.gameData().clan.clanId,listener);
	}
	
	/**
	 * Accepts any clan id, so it can load a clan the player is not in; the user id is sent
	 * alongside. Both callbacks tolerate a null listener, and true is passed through to
	 * makePostRequest as is.
	 */
	public static void getClanWithMembers(String clanId,final LoadingActionListener<ClanWithMembersResult> listener)
	{
		HashMap<String, Object> postData				= new HashMap<String, Object>();
		
		postData.put("clan_id", clanId);
		postData.put("user_id", Perets.getUserId());
		
		// Do Post Request
		PeretsRequest.makePostRequest(PeretsApiConfig.URL_GET_CLAN_BY_ID_WITH_MEMBERS(), postData , new LoadingActionListener<ClanWithMembersResult>(new IPeretsActionCompleteListener<ClanWithMembersResult>() {
            @Override
            public void onComplete(ClanWithMembersResult result) 
            {
            	if(listener != null)
            		listener.onComplete(result);
            }

            @Override
            public void onFail(PeretsError error) 
            {
            	if(listener != null)
            		listener.onFail(error); 
            }
		}), ClanWithMembersResult.class , true);
	}
	
	/**
	 * The caller supplies the endpoint, so one method serves every query that returns a
	 * ClansResult. Each request carries the player's trophy count, and a null listener is
	 * tolerated.
	 */
	public static void getClans(String url, 										
										final LoadingActionListener<ClansResult> listener
			)
	{
		// Create Post Data
		HashMap<String, Object> postData				= new HashMap<String, Object>();
		
		// Trophies come from resources.getNewTrophies(), so the value reflects the player's
		// resources at call time.
		postData.put("userTrophies", Perets.gameData().resources.getNewTrophies());
		// Do Post Request
		PeretsRequest.makePostRequest(url, postData , new LoadingActionListener<ClansResult>(new IPeretsActionCompleteListener<ClansResult>() {
            @Override
            public void onComplete(ClansResult result) 
            {
            	if(listener != null)
            		listener.onComplete(result);
            }

            @Override
            public void onFail(PeretsError error) 
            {
            	if(listener != null)
            		listener.onFail(error); 
            }
		}), ClansResult.class);
	}
	
	/**
	 * Posts the player's clan and user id, the same body as getMyLastClanWarData; only the URL
	 * differs, and both read a ClanWarModel.
	 */
	public static void getMyClanWarData(final LoadingActionListener<ClanWarModel> listener)
	{
		HashMap<String, Object> postData				= new HashMap<String,Object>();
		postData.put("clan_id", Perets.gameData().clan.clanId);
		postData.put("user_id", Perets.getUserId());
		
		PeretsRequest.makePostRequest(PeretsApiConfig.URL_GET_CLAN_WAR(), postData , new LoadingActionListener<ClanWarModel>(new IPeretsActionCompleteListener<ClanWarModel>() {
            @Override
            public void onComplete(ClanWarModel result) 
            {
            	listener.onComplete(result);
            }

            @Override
            public void onFail(PeretsError error) 
            {
            	listener.onFail(error); 
            }
		}), ClanWarModel.class);
		
	}
	
	/**
	 * Twin of getMyClanWarData aimed at URL_GET_LAST_CLAN_WAR; the listener must be non-null.
	 */
	public static void getMyLastClanWarData(final LoadingActionListener<ClanWarModel> listener)
	{
		HashMap<String, Object> postData				= new HashMap<String,Object>();
		postData.put("clan_id", Perets.gameData().clan.clanId);
		postData.put("user_id", Perets.getUserId());
		
		PeretsRequest.makePostRequest(PeretsApiConfig.URL_GET_LAST_CLAN_WAR(), postData , new LoadingActionListener<ClanWarModel>(new IPeretsActionCompleteListener<ClanWarModel>() {
            @Override
            public void onComplete(ClanWarModel result) 
            {
            	listener.onComplete(result);
            }

            @Override
            public void onFail(PeretsError error) 
            {
            	listener.onFail(error); 
            }
		}), ClanWarModel.class);
		
	}
	
	/**
	 * Joins the clan whose id is passed in, not the one in game data. No user id is put in the
	 * body, only the player's name and peretsTime.
	 */
	public static void joinClan(String clanId,final LoadingActionListener<ClansResult> listener
			)
	{
		// Create Post & Id Data
		HashMap<String, Object> postData				= new HashMap<String, Object>();
								
		postData.put("clanId", clanId);
		postData.put("player_name",Perets.gameData().name);
		postData.put("peretsTime",Perets.now());
		
		// Do Post Request
		PeretsRequest.makePostRequest(PeretsApiConfig.URL_JOIN_CLAN(), postData , new LoadingActionListener<ClansResult>(new IPeretsActionCompleteListener<ClansResult>() {
            @Override
            public void onComplete(ClansResult result) 
            {
            	// Treats a missing result, or one where both clans and failed are null, as a
            	// failure and calls onFail with a null error, so the listener's onFail must handle
            	// null. Example: a ClansResult with clans null and failed null goes to
            	// onFail(null), while one with failed set still reaches onComplete, and the caller
            	// must check failed itself.
            	if(result == null || (result.clans == null && result.failed == null))
            		listener.onFail(null);
            	else
                	listener.onComplete(result);
            }

            @Override
            public void onFail(PeretsError error) 
            {
            	listener.onFail(error); 
            }
		}), ClansResult.class);
	}

	/**
	 * The target goes under kicked_id, with the acting user's id and name and affectedName for the
	 * kicked player. Put order is irrelevant since a HashMap keeps none.
	 */
	public static void kickClanMember(String kicked_id, String affectedName,final LoadingActionListener<BooleanResult> listener)
	{
		HashMap<String, Object> postData				= new HashMap<String, Object>();
		
		postData.put("clan_id", Perets.gameData().clan.clanId);
		postData.put("kicked_id", kicked_id);
		postData.put("user_id", Perets.getUserId());
		postData.put("userName", Perets.gameData().name);
		postData.put("peretsTime",Perets.now());
		postData.put("affectedName", affectedName); 
		
		// Do Post Request
		PeretsRequest.makePostRequest(PeretsApiConfig.URL_KICK_CLAN_MEMBER(), postData , new LoadingActionListener<BooleanResult>(new IPeretsActionCompleteListener<BooleanResult>() {
            @Override
            public void onComplete(BooleanResult result) 
            {
            	listener.onComplete(result);
            }

            @Override
            public void onFail(PeretsError error) 
            {
            	listener.onFail(error); 
            }
		}), BooleanResult.class);
	}
	
	/**
	 * Sends the clan id from game data and the player's name, but no user id.
	 */
	public static void leaveClan(final LoadingActionListener<BooleanResult> listener)
	{
		HashMap<String, Object> postData				= new HashMap<String, Object>();
		
		postData.put("clan_id", Perets.gameData().clan.clanId);
		postData.put("player_name",Perets.gameData().name);
		postData.put("peretsTime",Perets.now());

		
		// Do Post Request
		PeretsRequest.makePostRequest(PeretsApiConfig.URL_LEAVE_CLAN(), postData , new LoadingActionListener<BooleanResult>(new IPeretsActionCompleteListener<BooleanResult>() {
            @Override
            public void onComplete(BooleanResult result) 
            {
            	// Only a true result reaches onComplete; a false one becomes onFail(null), so
            	// callers see a refused leave as a failure with no PeretsError.
            	if(result.result)
            		listener.onComplete(result);
            	else
            		listener.onFail(null);
            }

            @Override
            public void onFail(PeretsError error) 
            {
            	listener.onFail(error); 
            }
		}), BooleanResult.class);
	}
	
	/**
	 * Same shape as demoteClanMember, with promoted_id as the target key.
	 */
	public static void promoteClanMember(String promoted_id, String affectedName,final LoadingActionListener<BooleanResult> listener)
	{
		HashMap<String, Object> postData				= new HashMap<String,Object>();
		
		postData.put("clan_id", Perets.gameData().clan.clanId);
		postData.put("user_id", Perets.getUserId());
		postData.put("promoted_id", promoted_id);
		postData.put("affectedName", affectedName); 
		postData.put("userName", Perets.gameData().name); 
		postData.put("peretsTime", Perets.now()); 
		
		PeretsRequest.makePostRequest(PeretsApiConfig.URL_PROMOTE_CLAN_MEMBER(), postData , new LoadingActionListener<BooleanResult>(new IPeretsActionCompleteListener<BooleanResult>() {
            @Override
            public void onComplete(BooleanResult result) 
            {
            	listener.onComplete(result);
            }

            @Override
            public void onFail(PeretsError error) 
            {
            	listener.onFail(error); 
            }
		}), BooleanResult.class);
	}
	
	/**
	 * Sends the player's clan id, user id and name under user_name, with an underscore, unlike
	 * userName elsewhere. No peretsTime is sent, and the reply is read as a StringResult.
	 */
	public static void startClanWar(final LoadingActionListener<StringResult> listener)
	{
		HashMap<String, Object> postData				= new HashMap<String, Object>();
		
		postData.put("clan_id", Perets.gameData().clan.clanId);
		postData.put("user_id", Perets.getUserId());
		postData.put("user_name", Perets.gameData().name);

				
		// Do Post Request
		PeretsRequest.makePostRequest(PeretsApiConfig.URL_START_CLAN_WAR(), postData , new LoadingActionListener<StringResult>(new IPeretsActionCompleteListener<StringResult>() {
            @Override
            public void onComplete(StringResult result) 
            {
            	listener.onComplete(result);
            }

            @Override
            public void onFail(PeretsError error) 
            {
            	listener.onFail(error); 
            }
		}), StringResult.class);
	}

}
