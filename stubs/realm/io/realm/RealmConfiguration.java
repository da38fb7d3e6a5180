// Stand-in for Realm Java: where a Realm's data lives (files dir given to Realm.init plus name).
package io.realm;

import java.io.File;

/**
 * The store is new in each app data dir and never holds an older schema, so no migration runs.
 */
public class RealmConfiguration {
    final String path;

    private RealmConfiguration(Builder builder) {
        path = new File(builder.directory, builder.name).getAbsolutePath();
    }

    public static class Builder {
        private final File directory = Realm.filesDir();
        private String name = "default.realm";

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            return this;
        }

        public Builder migration(RealmMigration migration) {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
