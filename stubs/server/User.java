package server;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

/** An account of the stand-in, kept in memory. */
class User {
    final String u;
    String mobile = "", pwd = "", name, source, token = "";
    /** Tokens replaced by a later sign-in; using one answers "expired". */
    final Set<String> oldTokens = new HashSet<>();
    /** Favourite ids, newest first. */
    final LinkedList<String> gifts = new LinkedList<>(), strategys = new LinkedList<>();

    User(String u, String name, String source) {
        this.u = u;
        this.name = name;
        this.source = source;
    }
}
