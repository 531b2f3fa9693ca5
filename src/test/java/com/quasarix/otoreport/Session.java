package com.quasarix.otoreport;

import com.quasarix.otoreport.library.AppHelper;

import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

/** Saves a member session through AppHelper, as the sign-in does; pairs of key and value replace its values. */
final class Session {
    static void save(String... replaced) {
        HashMap<String, String> user = new HashMap<>();
        user.put("idmem", "AG001");
        user.put("nama", "Budi");
        user.put("saldo", "150000");
        user.put("komisi", "2500");
        user.put("poin", "12");
        user.put("kunci", "k1");
        user.put("flashnews", "Halo [nama] ([idmember]): saldo [saldo], komisi [komisi], poin [poin]");
        for (int i = 0; i < replaced.length; i += 2) {
            user.put(replaced[i], replaced[i + 1]);
        }
        AppHelper.getInstance(RuntimeEnvironment.getApplication()).saveUserDetails(user);
    }
}
