/*
 * Stores one app user's profile and tokens, one filter setting and typed tags in the default Realm
 * database. Each method that opens the database first calls initRealm, then takes the default
 * instance, and most writes go through executeTransaction. userLoggedIn stores the access and
 * refresh tokens with an absolute expiry time. printUser and testIfTokenExpired read that expiry
 * back and, when it is close, request a refresh through LoginService, then feed the new Token back
 * into userLoggedIn. Reads take the first matching User, and setUserName, userLoggedIn and
 * createUser create a User only when none exists.
 */
package com.jalvedor.app.Huntun.Realm;

import android.content.Context;
import android.util.Log;

import com.jalvedor.app.Huntun.Models.ConditionRealm;
import com.jalvedor.app.Huntun.Models.Tag;
import com.jalvedor.app.Huntun.Models.Token;
import com.jalvedor.app.Huntun.RequestEntity.RequestRefreshToken;
import com.jalvedor.app.Huntun.Services.AccessToken;
import com.jalvedor.app.Huntun.Services.LoginService;
import com.jalvedor.app.Huntun.Utils.Const;
import com.jalvedor.app.Huntun.Utils.RetryWithDelay;
import com.jalvedor.app.Huntun.Utils.ServiceGenerator;
import com.jalvedor.app.Huntun.Utils.Util;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LocalStorage {

    /**
     * Runs before every getDefaultInstance call here, so any method can be the first to touch the
     * database. deleteRealmIfMigrationNeeded makes a schema change wipe the stored data instead of
     * migrating it.
     */
    public static void initRealm (Context context){
        Realm.init(context);
        RealmConfiguration config = new RealmConfiguration.Builder()
                .deleteRealmIfMigrationNeeded()
                .build();
        Realm.setDefaultConfiguration(config);
    }
    /**
     * Only updates an existing User and never creates one, so a User must already exist through
     * createUser, setUserName or userLoggedIn.
     */
    public static void setUserEmail(final Context context, final String email)
    {
        Log.i("Realm","setUserEmail");
        initRealm(context);
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                User user = realm.where(User.class).findFirst();
                user.setEmail(email);
            }
        });
        realm.close();
    }
    public static void setUserName(final Context context, final String username)
    {
        Log.i("Realm","setUserName");
        initRealm(context);
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                User user = realm.where(User.class).findFirst();
                // Creating the row when it is missing lets a name be saved before any login.
                if(user == null)
                {
                    user = realm.createObject(User.class);
                }
                user.setName(username);
            }
        });
        realm.close();
    }
    public static void userLoggedIn(final Context context, final Token token)
    {
        Log.i("Realm","userLoggedIn");
        initRealm(context);
        Realm realm = Realm.getDefaultInstance();

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
               User user = realm.where(User.class).findFirst();
                if(user == null)
                {
                    user = realm.createObject(User.class);
                }
                // Overwrites the tokens on the existing row rather than adding a User, which keeps
                // the reads that take the first User consistent.
                user.setAccess_token(token.getAccessToken());
                user.setRefresh_token(token.getRefreshToken());
                // Stored as an absolute time, not a lifetime: if now is 1000 s and expiresIn is
                // 3600, the value is 4600, and testIfTokenExpired later subtracts the current time
                // from it.
                user.setExpires_in(Util.getNowInSeconds()+token.getExpiresIn());
            }
        });
        realm.close();
    }
    public static boolean isUserLoggedIn(final Context context)
    {
        Log.i("Realm","isUserLoggedIn");
        initRealm(context);
        Realm realm = Realm.getDefaultInstance();
        // Logged in means at least one User has a non-null access_token, so a User made by
        // createUser or setUserName alone counts as logged out.
        RealmResults<User> users = realm.where(User.class).isNotNull("access_token").findAll();
        boolean loggedIn = users.size() >0;
        // Closing before returning is possible because the result is a plain boolean, not a live
        // Realm object.
        realm.close();
        return loggedIn;
    }
    /**
     * Returns null when no User holds an access token, so callers must check for null before using
     * the result.
     */
    public static AccessToken getAccessToken(final Context context)
    {
        Log.i("Realm","getUserToken");
        initRealm(context);
        Realm realm = Realm.getDefaultInstance();

        User user = realm.where(User.class).isNotNull("access_token").findFirst();
        if(user!=null)
            return new AccessToken(user.getAccess_token());
        else
            return null;
    }
    public static String getUserEmail(final Context context)
    {
        Log.i("Realm","isUserLoggedIn");
        initRealm(context);
        Realm realm = Realm.getDefaultInstance();

        // Returns an empty string, not null, when no User has an email.
        User user = realm.where(User.class).isNotNull("email").findFirst();
        if(user!=null)
            return user.getEmail();
        else
            return "";
    }
    public static String getUserName(final Context context)
    {
        Log.i("Realm","isUserLoggedIn");
        initRealm(context);
        Realm realm = Realm.getDefaultInstance();

        // Filters on email, not name, so a name saved with setUserName on a User without an email
        // still yields an empty string.
        User user = realm.where(User.class).isNotNull("email").findFirst();
        if(user!=null)
            return user.getName();
        else
            return "";
    }
    /**
     * Counts every User row whether or not it has tokens, unlike isUserLoggedIn.
     */
    public static boolean hasUser(final Context context)
    {
        Log.i("Realm","hasUser");
        initRealm(context);
        Realm realm = Realm.getDefaultInstance();

        RealmQuery<User> query = realm.where(User.class);
        RealmResults<User> users = query.findAll();
        return (users.size() > 0);
    }

    public static boolean createUser(final Context context)
    {
        Log.i("Realm","createUser");
        initRealm(context);
        Realm realm = Realm.getDefaultInstance();
        // A one-element array lets the anonymous Transaction report back. executeTransaction runs
        // synchronously, so ret[0] is set before the return.
        final boolean[] ret = {false};
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm bgRealm) {
                RealmResults<User> users = bgRealm.where(User.class).findAll();
                // A row is added only when the table is empty, so a second call returns false and
                // leaves the existing User unchanged.
                if(users.size()<=0) {
                    bgRealm.createObject(User.class);
                    ret[0] = true;
                }
            }
        });
        realm.close();
        return ret[0];
    }
    public static void removeUser(final Context context)
    {
        Log.i("Realm","removeUser");
        initRealm(context);
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm bgRealm) {
                // Deletes all User rows, which makes both isUserLoggedIn and hasUser return false
                // afterwards.
                bgRealm.delete(User.class);
            }
        });
        realm.close();
    }
    public static void printUser(final Context context)
    {
        Log.i("Realm","printUser");
        initRealm(context);
        Realm realm = Realm.getDefaultInstance();
        User user = realm.where(User.class).isNotNull("access_token").findFirst();
        if(user!=null)
        {
            String s = user.getName()+"\n"+user.getEmail()+"\n"+"\n"+"TOKEN: "+user.getAccess_token()+"\n"+"\n"+user.getRefresh_token()+"\n"+user.getExpires_in();
            // Passes the stored absolute expiry and refresh token, so printing a logged-in user
            // also triggers a refresh check.
            testIfTokenExpired(context,user.getExpires_in(),user.getRefresh_token());
        }

    }
    public static void testIfTokenExpired(final Context context, Double expiresIn, String token)
    {
        // Compares the remaining seconds with the threshold: with a stored expiry of 4600 and a
        // current time of 4500, 100 s remain, and the token counts as expired if EXPIRE_THRESHOLD
        // exceeds 100. A negative remainder also counts as expired.
        boolean isExpired = expiresIn - Util.getNowInSeconds() < Const.EXPIRE_THRESHOLD;

        if (isExpired){
            // The request runs on a new thread and its result arrives on the main thread. The
            // method returns before the refresh finishes, and failures are retried through
            // RetryWithDelay before reaching onError.
            ServiceGenerator.createService(LoginService.class)
                    .doRefreshToken(new RequestRefreshToken(
                            token, "1","YOUR_CLIENT_SECRET","refresh_token"))
                    .retryWhen(new RetryWithDelay(3, 3000))
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Token>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On failure the error is only logged and the stored tokens stay as
                            // they were.
                            Log.e("ERROR",String.valueOf(e.getLocalizedMessage()));
                        }

                        @Override
                        public void onNext(Token t) {
                            Log.d("Token", "Succeeded.");
                            Log.d("testExpired ok", t.toString());
                            // Saves the new tokens and recomputes the absolute expiry from the new
                            // Token's lifetime.
                            LocalStorage.userLoggedIn(context,t);
                        }
                    });
        }
    }

    public static void storeFilterSetting(final Context context, final ConditionRealm filter)
    {
        // Clearing first leaves exactly one ConditionRealm row after the copy. The delete and the
        // copy are two separate transactions.
        removeFilterSetting(context);

        Log.i("Realm", "create filter"+filter.getMaxPrice());
        initRealm(context);
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm bgRealm) {
                bgRealm.copyToRealm(filter);
            }
        });
        realm.close();
    }
    public static void removeFilterSetting(final Context context)
    {
        Log.i("Realm", "remove filter");
        initRealm(context);
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm bgRealm) {
                bgRealm.delete(ConditionRealm.class);
            }
        });
        realm.close();
    }
    public static void storeTag(final Context context, final Tag tag, String type)
    {
        Log.i("Realm", "create tag"+tag.getDisplay());
        initRealm(context);
        Realm realm = Realm.getDefaultInstance();
        // The type is set on the caller's own Tag before copying, so the caller's object is
        // changed as well.
        tag.setType(type);
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm bgRealm) {
                bgRealm.copyToRealm(tag);
            }
        });
        realm.close();
    }
    public static List<Tag> getTags(final Context context, String type)
    {
        initRealm(context);
        Realm realm = Realm.getDefaultInstance();

        RealmQuery<Tag> query = realm.where(Tag.class);
        query.equalTo("type",type);
        // count() runs as a separate query only to produce this log line; findAll below fetches
        // the rows.
        Log.i("Realm", "get tag "+query.count());
        RealmResults<Tag> result = query.findAll();
        // The ArrayList holds the Tag objects returned by the query, gathered into a plain List
        // for callers.
        List<Tag> tags = new ArrayList<>();
        for (Tag t : result)
        {
            Log.i("tag type: ", t.getType());
            tags.add(t);
        }
        return tags;
    }
    public static void removeAllTags(final Context context, String type)
    {
        Log.i("Realm", "remove tags");
        initRealm(context);
        Realm realm = Realm.getDefaultInstance();
        // The query runs outside the transaction, but deleteAllFromRealm must run inside one
        // because Realm only allows deletes in a write transaction.
        final RealmResults<Tag> results = realm.where(Tag.class).equalTo("type", type).findAll();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm bgRealm) {
                results.deleteAllFromRealm();
            }
        });
        realm.close();
    }
    /**
     * Returns true as soon as any tag in taglist has no stored match with the same type, key and
     * display. It returns false for an empty list or when every tag is present. Stored tags
     * missing from taglist do not count: with {a/A} stored, the list {a/A, b/B} returns true, and
     * the list {a/A} returns false.
     */
    public static boolean needTagUpdate(final Context context, List<Tag> taglist, String type)
    {
        initRealm(context);
        final Realm realm = Realm.getDefaultInstance();
        for(Tag t : taglist)
        {
            RealmQuery<Tag> query = realm.where(Tag.class);
            query.equalTo("type",type);
            if(query.equalTo("key",t.getKey()).equalTo("display",t.getDisplay()).count()==0)
            {
                Log.i("Not have:"+t.getKey(), "type-"+type+" "+t.getDisplay());
                return true;
            }
            else
                Log.i("Already have:"+t.getKey(), "type-"+type+" "+t.getDisplay());
        }
        return false;
    }

}
