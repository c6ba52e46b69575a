// Stand-in for the B4A library Core's Regex keyword: splitting and matching with java.util.regex.
package anywheresoftware.b4a.keywords;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import anywheresoftware.b4a.AbsObjectWrapper;

public class Regex {
    public static String[] Split(String pattern, String text) { return Pattern.compile(pattern).split(text); }

    public static MatcherWrapper Matcher(String pattern, String text) {
        return (MatcherWrapper) AbsObjectWrapper.ConvertToWrapper(new MatcherWrapper(), Pattern.compile(pattern).matcher(text));
    }

    public static class MatcherWrapper extends AbsObjectWrapper<Matcher> {
        public boolean Find() { return getObject().find(); }
        public int GetStart(int group) { return getObject().start(group); }
        public int GetEnd(int group) { return getObject().end(group); }
        public String Group(int group) { return getObject().group(group); }
        public String getMatch() { return getObject().group(); }
    }
}
