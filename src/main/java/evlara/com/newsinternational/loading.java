/*
 * Shows a splash screen, starts two ad SDKs, fills the local database with a built-in catalogue of
 * news sources on first launch, and then moves on to MainActivity. onCreate does all the work in a
 * fixed order on the main thread: layout and view lookup, SDK start-up, click listeners that open
 * FullArticle with a URL and a title, status-bar colour, seeding guarded by a DatabaseHelper flag,
 * a SelectSources call, and finally a delayed post that opens MainActivity. The handler field is
 * shared by onCreate, which posts that delayed hand-off, and onDestroy, which cancels it. Both
 * link listeners and the delayed task finish the activity, and the task checks isFinishing first,
 * so it does not open MainActivity after an earlier exit.
 */
package evlara.com.newsinternational;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Declared as an AppCompatActivity whose layout must supply views with the ids txtCopyRight and
 * txtPrivacyPolicy, because onCreate calls setOnClickListener on the lookup results with no null
 * check and would throw a NullPointerException if either id were missing.
 */
public class loading extends AppCompatActivity {
    /**
     * Created near the end of onCreate, after the seeding block, so the two-second timer starts
     * only once the database work is done; on a first launch the splash stays up for the seeding
     * time plus 2000 ms. onDestroy also reads this field to cancel whatever is still queued.
     */
    private Handler handler;
    private TextView txtcopy;
    /**
     * Privacy line, used as a tappable link that opens the privacy-policy page in FullArticle.
     */
    private TextView txtprivacy;

    private String asArrray="";
    private int j=0;
    /**
     * One helper per activity instance, built with this activity as its context, and used only
     * inside onCreate for the check, the inserts, the flag and the select.
     */
    private DatabaseHelper dbHelper;

    /**
     * Runs every step on the UI thread, including every database insert on a first launch, so the
     * splash is blocked until seeding ends; order matters, because the views must exist before
     * listeners are attached and the handler must exist before anything is posted to it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass must run first so AppCompat can set up the window and restore state
        // before this activity touches views or window flags.
        super.onCreate(savedInstanceState);
        // Must come before the findViewById calls below; without an inflated layout they would
        // return null.
        setContentView(R.layout.activity_loading);
        // Created before any database call so the seeding check further down has a helper to use.
        dbHelper = new DatabaseHelper(loading.this);


        // Looked up after setContentView; the result is used directly when the listener is
        // attached.
        txtcopy = findViewById(R.id.txtCopyRight);
        txtprivacy = findViewById(R.id.txtPrivacyPolicy);
        // Starts the AppLovin SDK with this activity as context; it runs on every launch, not only
        // the first.
        AppLovinSdk.initializeSdk(this);

        // Starts the Google Mobile Ads SDK, passing the app id string as the second argument; like
        // the AppLovin call it runs on each launch before the splash delay begins.
        MobileAds.initialize(this,"ca-app-pub-0000000000000000~0000000000");

        // A tap opens the studio's website in the in-app article screen instead of waiting for the
        // timer.
        txtcopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The extras are keyed "url" and "Title", with a capital T; FullArticle must read
                // exactly these keys, since a key that differs in case finds nothing.
                startActivity(new Intent(loading.this, FullArticle.class)
                .putExtra("url","http://studio.example").putExtra("Title","Example Studio's Website" ));
                // Finishing the splash means Back from the page will not land on it, and the
                // delayed task later sees isFinishing() and skips opening MainActivity over the
                // page.
                finish();
            }
        });
        txtprivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The space in the path is already percent-encoded as %20, so the string can be
                // loaded as it is, with no further encoding.
                startActivity(new Intent(loading.this, FullArticle.class)
                        .putExtra("url","http://www.studio.example/Privacy%20policies/news_international_privacy_policy.html").putExtra("Title","Privacy Policy" ));
                finish();
            }
        });




        // Window.setStatusBarColor exists only from API 21 (Lollipop), so older devices skip this
        // block and keep the theme's default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // setStatusBarColor has an effect only when the window draws the system bar
            // backgrounds itself, which is what this flag asks for.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // A translucent status bar would ignore the colour set next, so that flag is cleared
            // first.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Paints the status bar with the app's colorPrimaryDark resource so the splash matches
            // the rest of the app.
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));


        }


        /*on first run insert all the predefined sources into the db*/

        if (! dbHelper.CheckSourcesInserted()){
            /*the flag will be triggered upon sources insertion at the beginning :)*/
            ArrayList<String> predefinedSourceList;
            // seven entries per source: id, name, description, url, category, country, logo
            String [] sources=new String[]{
                    "abc-news","ABC News","Your trusted source for breaking news, analysis, exclusive interviews, headlines, and videos at ABCNews.com.","https://abcnews.go.com","general","us","https://sites.bu.edu/reinhartlab/files/2019/04/BBC-News-LOGO.jpg",
                    "abc-news-au","ABC News (AU)","Australia's most trusted source of local, national and world news. Comprehensive, independent, in-depth analysis, the latest business, sport, weather and more.","http://www.abc.net.au/news","general","au","https://www.abc.net.au/news/linkableblob/8413676/data/abc-news-og-data.jpg",
                    "al-jazeera-english","Al Jazeera English","News, analysis from the Middle East and worldwide, multimedia and interactives, opinions, documentaries, podcasts, long reads and broadcast schedule.","http://www.aljazeera.com","general","us","https://yt3.ggpht.com/a/AGF-l7-9q4RtC8jb2oNcVeqikZu_dn5i2CtgDq3-lQ=s900-c-k-c0xffffffff-no-rj-mo",
                    "ars-technica","Ars Technica","The PC enthusiast's resource. Power users and the tools they love, without computing religion.","http://arstechnica.com","technology","us","https://d3tto5i5w9ogdd.cloudfront.net/wp-content/uploads/2018/02/19193143/ars-300x300.png",
                    "associated-press","Associated Press","The AP delivers in-depth coverage on the international, politics, lifestyle, business, and entertainment news.","https://apnews.com/","general","us","https://media.graytvinc.com/images/810*455/AP+Associated+Press+logo+5-5-17+MGN.jpg",
                    "australian-financial-review","Australian Financial Review","The Australian Financial Review reports the latest news from business, finance, investment and politics, updated in real time. It has a reputation for independent, award-winning journalism and is essential reading for the business and investor community.","http://www.afr.com","business","au","https://e-ga.com.au/cms/wp-content/uploads/2015/09/0x0ss-85-600x600.jpg",
                    "axios","Axios","Axios are a new media company delivering vital, trustworthy news and analysis in the most efficient, illuminating and shareable ways possible.","https://www.axios.com","general","us","https://assets.axios.com/203e9f932cc97836ac2ff4c6c982676c.png",
                    "bbc-news","BBC News","Use BBC News for up-to-the-minute news, breaking news, video, audio and feature stories. BBC News provides trusted World and UK news as well as local and regional perspectives. Also entertainment, business, science, technology and health news.","http://www.bbc.co.uk/news","general","gb","https://www.logolynx.com/images/logolynx/65/6555eb9717977031fea3d71dcc0fb429.jpeg",
                    "bbc-sport","BBC Sport","The home of BBC Sport online. Includes live sports coverage, breaking news, results, video, audio and analysis on Football, F1, Cricket, Rugby Union, Rugby League, Golf, Tennis and all the main world sports, plus major events such as the Olympic Games.","http://www.bbc.co.uk/sport","sports","gb","https://m.files.bbci.co.uk/modules/bbc-morph-sport-page/3.3.2/images/bbc-sport-logo.png",
                    "bleacher-report","Bleacher Report","Sports journalists and bloggers covering NFL, MLB, NBA, NHL, MMA, college football and basketball, NASCAR, fantasy sports and more. News, photos, mock drafts, game scores, player profiles and more!","http://www.bleacherreport.com","sports","us","https://static-assets.bleacherreport.com/img/br_630_height.png",
                    "bloomberg","Bloomberg","Bloomberg delivers business and markets news, data, analysis, and video to the world, featuring stories from Businessweek and Bloomberg News.","http://www.bloomberg.com","business","us","https://1businessworld.com/wp-content/uploads/2019/08/Bloomberg-logo.-1.jpg",
                    "breitbart-news","Breitbart News","Syndicated news and opinion website providing continuously updated headlines to top news and analysis sources.","http://www.breitbart.com","general","us","https://upload.wikimedia.org/wikipedia/commons/thumb/f/fe/Breitbart_News.svg/1200px-Breitbart_News.svg.png",
                    "business-insider","Business Insider","Business Insider is a fast-growing business site with deep financial, media, tech, and other industry verticals. Launched in 2007, the site is now the largest business news site on the web.","http://www.businessinsider.com","business","us","https://res-1.cloudinary.com/crunchbase-production/image/upload/c_lpad,h_256,w_256,f_auto,q_auto:eco/v1487971691/op5cpcljulrjqwsiig6f.png",
                    "business-insider-uk","Business Insider (UK)","Business Insider is a fast-growing business site with deep financial, media, tech, and other industry verticals. Launched in 2007, the site is now the largest business news site on the web.","http://uk.businessinsider.com","business","gb","https://res-1.cloudinary.com/crunchbase-production/image/upload/c_lpad,h_256,w_256,f_auto,q_auto:eco/v1487971691/op5cpcljulrjqwsiig6f.png",
                    "buzzfeed","Buzzfeed","BuzzFeed is a cross-platform, global network for news and entertainment that generates seven billion views each month.","https://www.buzzfeed.com","entertainment","us","https://luckydogbarkandbrew.com/wp-content/uploads/2017/02/buzzfeed-logo.png",
                    "cbc-news","CBC News","CBC News is the division of the Canadian Broadcasting Corporation responsible for the news gathering and production of news programs on the corporation's English-language operations, namely CBC Television, CBC Radio, CBC News Network, and CBC.ca.","http://www.cbc.ca/news","general","ca","https://upload.wikimedia.org/wikipedia/commons/thumb/2/29/CBC_News_Logo.svg/2000px-CBC_News_Logo.svg.png",
                    "cbs-news","CBS News","CBS News: dedicated to providing the best in journalism under standards it pioneered at the dawn of radio and television and continue in the digital age.","http://www.cbsnews.com","general","us","https://images-na.ssl-images-amazon.com/images/I/51UjITm0Z-L._SY355_.png",
                    "cnbc","CNBC","Get latest business news on stock markets, financial & earnings on CNBC. View world markets streaming charts & video; check stock tickers and quotes.","http://www.cnbc.com","business","us","https://is1-ssl.mzstatic.com/image/thumb/Purple113/v4/a6/00/5e/a6005e98-8550-85ec-ba8f-ab1bc09e5a15/AppIcon-0-1x_U007emarketing-0-0-GLES2_U002c0-512MB-sRGB-0-0-0-85-220-0-0-0-7.png/246x0w.jpg",
                    "cnn","CNN","View the latest news and breaking news today for U.S., world, weather, entertainment, politics and health at CNN","http://us.cnn.com","general","us","https://cdn.cnn.com/cnn/.e1mo/img/4.0/logos/CNN_logo_400x400.png",
                    "crypto-coins-news","Crypto Coins News","Providing breaking cryptocurrency news - focusing on Bitcoin, Ethereum, ICOs, blockchain technology, and smart contracts.","https://www.ccn.com","technology","us","https://yt3.ggpht.com/a/AGF-l7-3aMqOoY41t9uxPGPAziQvUjUctj2ckl54rA=s900-c-k-c0xffffffff-no-rj-mo",
                    "daily-mail","Daily Mail","All the latest news, sport, showbiz, science and health stories from around the world from the Daily Mail and Mail on Sunday newspapers.","http://www.dailymail.co.uk/home/index.html","entertainment","gb","https://lppfusion.com/wp-content/uploads/2018/02/Daily-Mail-Logo.jpg",
                    "engadget","Engadget","Engadget is a web magazine with obsessive daily coverage of everything new in gadgets and consumer electronics.","https://www.engadget.com","technology","us","https://i.pinimg.com/originals/cf/a4/c1/cfa4c126e1f1e70e4c20ca5ea9148e4a.jpg",
                    "entertainment-weekly","Entertainment Weekly","Online version of the print magazine includes entertainment news, interviews, reviews of music, film, TV and books, and a special area for magazine subscribers.","http://www.ew.com","entertainment","us","http://www.logotypes101.com/logos/419/92DA392C0287F66509533EEE4864FA7D/EntertainmentWeekly.png",
                    "espn","ESPN","ESPN has up-to-the-minute sports news coverage, scores, highlights and commentary for NFL, MLB, NBA, College Football, NCAA Basketball and more.","http://espn.go.com","sports","us","https://static.wixstatic.com/media/0d1eb2_a4a40256e443404597d9454fa89921a5~mv2.jpg/v1/fill/w_300,h_300,al_c,q_90/file.jpg",
                    "espn-cric-info","ESPN Cric Info","ESPN Cricinfo provides the most comprehensive cricket coverage available including live ball-by-ball commentary, news, unparalleled statistics, quality editorial comment and analysis.","http://www.espncricinfo.com/","sports","us","https://lh3.googleusercontent.com/Xq9wyC3MoB-a4ggOCtjIq7Hc5vp0qwaQc63-tu-CWLb_Cu8zB7MbDjZftlGCXJBqm3E",
                    "financial-post","Financial Post","Find the latest happenings in the Canadian Financial Sector and stay up to date with changing trends in Business Markets. Read trading and investing advice from professionals.","http://business.financialpost.com","business","ca","http://rainmakergroup.ca/wp-content/uploads/2013/04/fplogo_rain.jpg",
                    "football-italia","Football Italia","Italian football news, analysis, fixtures and results for the latest from Serie A, Serie B and the Azzurri.","http://www.football-italia.net","sports","it","https://pbs.twimg.com/profile_images/2514923001/kvc336eae86bjgy8ys1s_400x400.jpeg",
                    "fortune","Fortune","Fortune 500 Daily and Breaking Business News","http://fortune.com","business","us","https://botw-pd.s3.amazonaws.com/styles/logo-thumbnail/s3/0002/2890/brand.gif?itok=kg0lAXcS",
                    "four-four-two","FourFourTwo","The latest football news, in-depth features, tactical and statistical analysis from FourFourTwo, the UK&#039;s favourite football monthly.","http://www.fourfourtwo.com/news","sports","gb","https://i.pinimg.com/originals/73/93/b7/7393b7d04e6d6495a1f09277125ab05e.jpg",
                    "fox-news","Fox News","Breaking News, Latest News and Current News from FOXNews.com. Breaking news and video. Latest Current News: U.S., World, Entertainment, Health, Business, Technology, Politics, Sports.","http://www.foxnews.com","general","us","https://d12jofbmgge65s.cloudfront.net/blog/wp-content/uploads/2019/04/Fox-news-logo.png",
                    "fox-sports","Fox Sports","Find live scores, player and team news, videos, rumors, stats, standings, schedules and fantasy games on FOX Sports.","http://www.foxsports.com","sports","us","https://www.multichannel.com/.image/t_share/MTU0MDYzOTAwMDAwMTk5NzYy/fox-sports-logojpg.jpg",
                    "google-news","Google News","Comprehensive, up-to-date news coverage, aggregated from sources all over the world by Google News.","https://news.google.com","general","us","https://lh3.googleusercontent.com/J6_coFbogxhRI9iM864NL_liGXvsQp2AupsKei7z0cNNfDvGUmWUy20nuUhkREQyrpY4bEeIBuc=w300",
                    "google-news-au","Google News (Australia)","Comprehensive, up-to-date Australia news coverage, aggregated from sources all over the world by Google News.","https://news.google.com","general","au","https://lh3.googleusercontent.com/J6_coFbogxhRI9iM864NL_liGXvsQp2AupsKei7z0cNNfDvGUmWUy20nuUhkREQyrpY4bEeIBuc=w300",
                    "google-news-ca","Google News (Canada)","Comprehensive, up-to-date Canada news coverage, aggregated from sources all over the world by Google News.","https://news.google.com","general","ca","https://lh3.googleusercontent.com/J6_coFbogxhRI9iM864NL_liGXvsQp2AupsKei7z0cNNfDvGUmWUy20nuUhkREQyrpY4bEeIBuc=w300",
                    "google-news-in","Google News (India)","Comprehensive, up-to-date India news coverage, aggregated from sources all over the world by Google News.","https://news.google.com","general","in","https://lh3.googleusercontent.com/J6_coFbogxhRI9iM864NL_liGXvsQp2AupsKei7z0cNNfDvGUmWUy20nuUhkREQyrpY4bEeIBuc=w300",
                    "google-news-uk","Google News (UK)","Comprehensive, up-to-date UK news coverage, aggregated from sources all over the world by Google News.","https://news.google.com","general","gb","https://lh3.googleusercontent.com/J6_coFbogxhRI9iM864NL_liGXvsQp2AupsKei7z0cNNfDvGUmWUy20nuUhkREQyrpY4bEeIBuc=w300",
                    "hacker-news","Hacker News","Hacker News is a social news website focusing on computer science and entrepreneurship. It is run by Paul Graham's investment fund and startup incubator, Y Combinator. In general, content that can be submitted is defined as anything that gratifies one's intellectual curiosity.","https://news.ycombinator.com","technology","us","https://hn.algolia.com/assets/logo-hn-search.png",
                    "ign","IGN","IGN is your site for Xbox One, PS4, PC, Wii-U, Xbox 360, PS3, Wii, 3DS, PS Vita and iPhone games with expert reviews, news, previews, trailers, cheat codes, wiki guides and walkthroughs.","http://www.ign.com","entertainment","us","https://upload.wikimedia.org/wikipedia/commons/d/d4/IGN_Logo.png",
                    "independent","Independent","National morning quality (tabloid) includes free online access to news and supplements. Insight by Robert Fisk and various other columnists.","http://www.independent.co.uk","general","gb","https://thesocialinstitute.com/wp-content/uploads/independent-logo.png",
                    "mashable","Mashable","Mashable is a global, multi-platform media and entertainment company.","http://mashable.com","entertainment","us","https://media.licdn.com/dms/image/C4D0BAQE7Eow6ZgM1QQ/company-logo_200_200/0?e=2159024400&v=beta&t=Lvz6T7vqPeC31YKk9QJk9bc4BOBbf8RgPMShTNIHBPM",
                    "medical-news-today","Medical News Today","Medical news and health news headlines posted throughout the day, every day.","http://www.medicalnewstoday.com","health","us","https://i.pinimg.com/280x280_RS/4f/37/57/4f3757534fbad448d830a51436de9378.jpg",
                    "metro","Metro","News, Sport, Showbiz, Celebrities from Metro - a free British newspaper.","http://metro.co.uk","general","gb","https://i.pinimg.com/originals/b2/5e/e5/b25ee54968e606736236e15796b48b19.jpg",
                    "mirror","Mirror","All the latest news, sport and celebrity gossip at Mirror.co.uk. Get all the big headlines, pictures, analysis, opinion and video on the stories that matter to you.","http://www.mirror.co.uk/","general","gb","https://www.designer.example/wp-content/uploads/2018/09/Designer_Logos.jpg",
                    "msnbc","MSNBC","Breaking news and in-depth analysis of the headlines, as well as commentary and informed perspectives from The Rachel Maddow Show, Morning Joe & more.","http://www.msnbc.com","general","us","https://seeklogo.net/wp-content/uploads/2015/08/msnbc-logo-vector-download.jpg",
                    "mtv-news","MTV News","The ultimate news source for music, celebrity, entertainment, movies, and current events on the web. It's pop culture on steroids.","http://www.mtv.com/news","entertainment","us","https://pbs.twimg.com/profile_images/1201500885689479174/HsDugyiE_400x400.jpg",
                    "mtv-news-uk","MTV News (UK)","All the latest celebrity news, gossip, exclusive interviews and pictures from the world of music and entertainment.","http://www.mtv.co.uk/news","entertainment","gb","https://mtv.mtvnimages.com/uri/mgid:file:http:shared:mtv.com/news/wp-content/uploads/2016/07/staff-author-250-1468362828.png?format=jpg&quality=.8",
                    "national-geographic","National Geographic","Reporting our world daily: original nature and science news from National Geographic.","http://news.nationalgeographic.com","science","us","https://encrypted-tbn0.gstatic.com/images?q=tbn%3AANd9GcR42pDpEk7fpczs877pFFwYUXxtzEDTOlqaU4ts0VzZlXOOLIeG",
                    "national-review","National Review","National Review: Conservative News, Opinion, Politics, Policy, & Current Events.","https://www.nationalreview.com/","general","us","https://crimeresearch.org/wp-content/uploads/2017/10/National-Review-Square-Logo-Banner-300x300.jpg",
                    "nbc-news","NBC News","Breaking news, videos, and the latest top stories in world news, business, politics, health and pop culture.","http://www.nbcnews.com","general","us","https://www.afsc.org/sites/default/files/styles/maxsize/public/images/NBC%20News.png?itok=QyB1uaGb",
                    "news24","News24","South Africa's premier news source, provides breaking news on national, world, Africa, sport, entertainment, technology and more.","http://www.news24.com","general","za","https://mybroadband.co.za/news/wp-content/uploads/2015/10/News24.jpg",
                    "new-scientist","New Scientist","Breaking science and technology news from around the world. Exclusive stories and expert analysis on space, technology, health, physics, life and Earth.","https://www.newscientist.com/section/news","science","us","https://res-4.cloudinary.com/crunchbase-production/image/upload/c_lpad,h_256,w_256,f_auto,q_auto:eco/cy1a4g0relf0rf8rd34f",
                    "news-com-au","News.com.au","We say what people are thinking and cover the issues that get people talking balancing Australian and global moments — from politics to pop culture.","http://www.news.com.au","general","au","https://www.news.com.au/wp-content/themes/vip/newscorpau-nca/assets/dist/img/common/favicon/favicon-1024x1024.png",
                    "newsweek","Newsweek","Newsweek provides in-depth analysis, news and opinion about international issues, technology, business, culture and politics.","http://www.newsweek.com","general","us","https://www.smarttms.ie/wp-content/uploads/2018/08/newsweek-logo.jpg",
                    "new-york-magazine","New York Magazine","NYMAG and New York magazine cover the new, the undiscovered, the next in politics, culture, food, fashion, and behavior nationally, through a New York lens.","http://nymag.com","general","us","https://assets.nymag.com/media/sites/nymag/icon.1500x1500.png",
                    "next-big-future","Next Big Future","Coverage of science and technology that have the potential for disruption, and analysis of plans, policies, and technology that enable radical improvement.","https://www.nextbigfuture.com","science","us","https://images-platform.99static.com/b2eUbO1VrVs5ampbXDLt5BQQ1Fo=/500x500/top/smart/99designs-contests-attachments/49/49653/attachment_49653884",
                    "nfl-news","NFL News","The official source for NFL news, schedules, stats, scores and more.","http://www.nfl.com/news","sports","us","https://cdn.bleacherreport.net/images_root/slides/photos/000/388/749/4711_original.gif?1284143020",
                    "nhl-news","NHL News","The most up-to-date breaking hockey news from the official source including interviews, rumors, statistics and schedules.","https://www.nhl.com/news","sports","us","https://nhl.bamcontent.com/images/photos/278016876/1024x576/cut.jpg",
                    "politico","Politico","Political news about Congress, the White House, campaigns, lobbyists and issues.","https://www.politico.com","general","us","https://thechildrensagenda.org/wp-content/uploads/2019/05/POLITICO-logo.jpg",
                    "polygon","Polygon","Polygon is a gaming website in partnership with Vox Media. Our culture focused site covers games, their creators, the fans, trending stories and entertainment news.","http://www.polygon.com","entertainment","us","https://i.pinimg.com/originals/2f/8e/ee/2f8eee79d74413127c396140f9bbf0e7.jpg",
                    "recode","Recode","Get the latest independent tech news, reviews and analysis from Recode with the most informed and respected journalists in technology and media.","http://www.recode.net","technology","us","https://www.logolynx.com/images/logolynx/1c/1c01fa3c7d8c3e4dffba633a25254a35.png",
                    "reddit-r-all","Reddit /r/all","Reddit is an entertainment, social news networking service, and news website. Reddit's registered community members can submit content, such as text posts or direct links.","https://www.reddit.com/r/all","general","us","https://external-preview.redd.it/iDdntscPf-nfWKqzHRGFmhVxZm4hZgaKe5oyFws-yzA.png?auto=webp&s=38648ef0dc2c3fce76d5e1d8639234d8da0152b2",
                    "reuters","Reuters","Reuters.com brings you the latest news from around the world, covering breaking news in business, politics, entertainment, technology, video and pictures.","http://www.reuters.com","general","us","https://i1.wp.com/globalriskinsights.com/wp-content/uploads/2016/03/Reuters-Logo.jpg?ssl=1",
                    "rte","RTE","Get all of the latest breaking local and international news stories as they happen, with up to the minute updates and analysis, from Ireland's National Broadcaster.","https://www.rte.ie/news","general","ie","https://upload.wikimedia.org/wikipedia/en/d/db/Rtenewsnownewlogo.png",
                    "talksport","TalkSport","Tune in to the world's biggest sports radio station - Live Premier League football coverage, breaking sports news, transfer rumours &amp; exclusive interviews.","http://talksport.com","sports","gb","https://talksport.com/wp-content/uploads/sites/5/2018/06/cropped-App-Icon2.png?strip=all",
                    "techcrunch","TechCrunch","TechCrunch is a leading technology media property, dedicated to obsessively profiling startups, reviewing new Internet products, and breaking tech news.","https://techcrunch.com","technology","us","https://digigasy.com/wp-content/uploads/2019/01/TechCrunch-Logo-1.jpg",
                    "techradar","TechRadar","The latest technology news and reviews, covering computing, home entertainment systems, gadgets and more.","http://www.techradar.com","technology","us","https://www.printplaygames.com/wp-content/uploads/2018/06/techradar-logo.png",
                    "the-american-conservative","The American Conservative","Realism and reform. A new voice for a new generation of conservatives.","http://www.theamericanconservative.com/","general","us","https://pbs.twimg.com/profile_images/668879829983326208/JXrxthUA.jpg",
                    "the-globe-and-mail","The Globe And Mail","The Globe and Mail offers the most authoritative news in Canada, featuring national and international news.","https://www.theglobeandmail.com","general","ca","https://openmedia.org/sites/openmedia.org/files/Globe_logo-01.png",
                    "the-hill","The Hill","The Hill is a top US political website, read by the White House and more lawmakers than any other site -- vital for policy, politics and election campaigns.","http://thehill.com","general","us","https://upload.wikimedia.org/wikipedia/commons/9/93/The_Hill_logo.jpeg",
                    "the-hindu","The Hindu","The Hindu. latest news, analysis, comment, in-depth coverage of politics, business, sport, environment, cinema and arts from India's national newspaper.","http://www.thehindu.com","general","in","https://d302e0npexowb4.cloudfront.net/wp-content/uploads/2016/11/The-Hindu-logo.png",
                    "the-huffington-post","The Huffington Post","The Huffington Post is a politically liberal American online news aggregator and blog that has both localized and international editions founded by Arianna Huffington, Kenneth Lerer, Andrew Breitbart, and Jonah Peretti, featuring columnists.","http://www.huffingtonpost.com","general","us","https://www.ardanaiseig.com/wp-content/uploads/2014/11/huffington-post-logo.png",
                    "the-irish-times","The Irish Times","The Irish Times online. Latest news including sport, analysis, business, weather and more from the definitive brand of quality news in Ireland.","https://www.irishtimes.com","general","ie","https://www.worldbox.ie/wp-content/uploads/2016/06/logo-irishtimes1.png",
                    "the-lad-bible","The Lad Bible","The LAD Bible is one of the largest community for guys aged 16-30 in the world. Send us your funniest pictures and videos!","http://www.theladbible.com","entertainment","gb","https://pressgazette.co.uk/wp-content/uploads/2018/10/Unilad-and-Ladbible-logos-e1539710989121.jpg",
                    "the-new-york-times","The New York Times","The New York Times: Find breaking news, multimedia, reviews & opinion on Washington, business, sports, movies, travel, books, jobs, education, real estate, cars & more at nytimes.com.","http://www.nytimes.com","general","us","https://locomobi.com/wp-content/uploads/2014/04/locomobi-the-new-york-times-logo-1500px.png",
                    "the-next-web","The Next Web","The Next Web is one of the world’s largest online publications that delivers an international perspective on the latest news about Internet technology, business and culture.","http://thenextweb.com","technology","us","https://pbs.twimg.com/profile_images/1013677783300665344/RqhvBSM3.jpg",
                    "the-sport-bible","The Sport Bible","TheSPORTbible is one of the largest communities for sports fans across the world. Send us your sporting pictures and videos!","http://www.thesportbible.com","sports","gb","https://pbs.twimg.com/profile_images/930088731486425088/TxW5ZKZZ_400x400.jpg",
                    "the-telegraph","The Telegraph","Latest news, business, sport, comment, lifestyle and culture from the Daily Telegraph and Sunday Telegraph newspapers and video from Telegraph TV.","http://www.telegraph.co.uk","general","gb","https://cdn.theorg.com/157bf4f0-88fb-4c3d-909e-d7ee4d3ceee9_small.jpg",
                    "the-times-of-india","The Times of India","Times of India brings the Latest News and Top Breaking headlines on Politics and Current Affairs in India and around the World, Sports, Business, Bollywood News and Entertainment, Science, Technology, Health and Fitness news, Cricket and opinions from leading columnists.","http://timesofindia.indiatimes.com","general","in","https://botw-pd.s3.amazonaws.com/styles/logo-thumbnail/s3/0013/3661/brand.gif?itok=VaL9tQ6I",
                    "the-verge","The Verge","The Verge covers the intersection of technology, science, art, and culture.","http://www.theverge.com","technology","us","https://assets.fontsinuse.com/static/use-media-items/16/15689/full-1000x924/56702b75/The_Verge_logo.png?resolution=0",
                    "the-wall-street-journal","The Wall Street Journal","WSJ online coverage of breaking news and current headlines from the US and around the world. Top stories, photos, videos, detailed analysis and in-depth reporting.","http://www.wsj.com","business","us","https://www.wsj.com/fonts/WSJ_facebook.png",
                    "the-washington-post","The Washington Post","Breaking news and analysis on politics, business, world national news, entertainment more. In-depth DC, Virginia, Maryland news coverage including traffic, weather, crime, education, restaurant reviews and more.","https://www.washingtonpost.com","general","us","https://mk0xituxemauaaa56cm7.kinstacdn.com/wp-content/uploads/2015/12/Washington-post-logo-thumb.jpg",
                    "the-washington-times","The Washington Times","The Washington Times delivers breaking news and commentary on the issues that affect the future of our nation.","https://www.washingtontimes.com/","general","us","https://media.glassdoor.com/sqll/331932/the-washington-times-squarelogo.png",
                    "time","Time","Breaking news and analysis from TIME.com. Politics, world news, photos, video, tech reviews, health, science and entertainment news.","http://time.com","general","us","https://s2.wp.com/wp-content/themes/vip/time2014/img/time-logo-og.png",
                    "usa-today","USA Today","Get the latest national, international, and political news at USATODAY.com.","http://www.usatoday.com/news","general","us","https://www.blastmedia.com/wp-content/uploads/2014/02/usa-app-logo.png",
                    "vice-news","Vice News","Vice News is Vice Media, Inc.'s current affairs channel, producing daily documentary essays and video through its website and YouTube channel. It promotes itself on its coverage of under - reported stories.","https://news.vice.com","general","us","https://i.pinimg.com/originals/75/fc/05/75fc05110092730ac8f3df3376650484.jpg",
                    "wired","Wired","Wired is a monthly American magazine, published in print and online editions, that focuses on how emerging technologies affect culture, the economy, and politics.","https://www.wired.com","technology","us","https://www.pastbook.com/txt/assets/wired-logo-square-225.jpg"};
            // Copying into an ArrayList keeps the same order and indexes as the array, so position
            // i in the list is position i in the array.
            predefinedSourceList = new ArrayList<>(Arrays.asList(sources));
            // Steps seven items at a time, one record per pass: i = 0 reads indexes 0 to 6, i = 7
            // reads 7 to 13, and so on. The array length must be a multiple of seven, otherwise
            // get(i+6) on the last, short record throws IndexOutOfBoundsException.
            for(int i = 0;i<predefinedSourceList.size();i+=7){
                // Offset 0 is the source id, which is also what is tested against observedSources
                // below.
                String id = predefinedSourceList.get(i);
                String name = predefinedSourceList.get(i+1);
                String description = predefinedSourceList.get(i+2);
                String url = predefinedSourceList.get(i+3);
                String category = predefinedSourceList.get(i+4);
                // Offset 5 holds a two-letter code such as "us" or "gb", and it goes into the
                // insert's lang argument.
                String lang = predefinedSourceList.get(i+5);
                // Offset 6 is an image URL, stored as given; nothing here checks or fetches it.
                String logo = predefinedSourceList.get(i+6);
                // The flag is carried as the text "false" or "true", not as a boolean, so whatever
                // reads it back has to compare against these exact strings.
                String observed ="false";//default value
                // Slash-separated ids of the sources that start out selected; the string is
                // rebuilt on every pass but never changes.
                String observedSources = "al-jazeera-english/bbc-news/abc-news/cnn-news/daily-mail/mtv-news/time/wired/espn/independent/national-geographic/talksport/the-huffington-post/the-new-york-times/the-telegraph/the-washington-post/vice-news/techradar";
                //sources whose id appears in this list start out observed
                if(observedSources.contains(id)){
                    // Only sources that pass the substring test above get "true"; every other
                    // source keeps the "false" default.
                    observed="true";
                    // Inserts the row with observed set to "true"; apart from that value, this
                    // call is identical to the one in the else branch.
                    dbHelper.InsertSources(id,name,description,url,category,lang,logo,observed);
                }else{
                    // Same insert, with observed still "false"; every record in the array is
                    // inserted exactly once per seeding run, whichever branch it takes.
                    dbHelper.InsertSources(id,name,description,url,category,lang,logo,observed);
                }

            }
            // Called only after the loop ends, so if any insert throws partway through, the flag
            // call is never reached and the CheckSourcesInserted guard will still return false on
            // the next launch.
            dbHelper.SourcesInserted();
        }
        // Runs on every launch, after the seeding block has either run or been skipped, so on a
        // first launch it sees the rows just inserted.
        dbHelper.SelectSources();

        // The no-argument Handler is bound to the looper of the thread that creates it, the main
        // thread here, so the posted Runnable runs on the UI thread, where startActivity and
        // finish may be called.
        handler = new Handler();


        // Waits 2000 ms, two seconds counted from this call rather than from activity start, then
        // hands off to the main screen unless the splash has already been left.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A tap on the copyright or privacy line, or Back, has already left the splash
                if (isFinishing()) return;
                // Started only when the activity is still live; isFinishing() is true after either
                // link's finish() and after Back, so those exits never also open MainActivity.
                startActivity(new Intent(loading.this,MainActivity.class));
                // Removes the splash from the back stack, so Back from MainActivity does not
                // return to it.
                finish();


            }
        }, 2000);


    }

    /**
     * Runs when the activity is destroyed, for example after finish() or when the system recreates
     * it.
     */
    @Override
    protected void onDestroy() {
        // The hand-off belongs to this instance; a splash recreated on a turn posts its own
        handler.removeCallbacksAndMessages(null);
        // Cancelling comes before the superclass call so nothing queued by this instance is left
        // to run once teardown proceeds.
        super.onDestroy();
    }


}
