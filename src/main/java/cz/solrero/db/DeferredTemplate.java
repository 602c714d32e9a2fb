/*
 * A Template that builds its real content only on first entry. onEnter calls initContent once,
 * replaces its children with the result in the center, and keeps it for later entries.
 */
package cz.solrero.db;

import cz.solrero.db.template.Template;

import java.awt.BorderLayout;

import javax.swing.Icon;

public abstract class DeferredTemplate extends Template {

    private Template content = null;

    public abstract Template initContent();

    public abstract String getId();

    public Icon getIcon() {
        return null;
    }

    public abstract String getCaption();

    public boolean onEnter() {
        if (content == null) {
            content = initContent();
            removeAll();
            add(content, BorderLayout.CENTER);
        }
        return true;
    }
}
