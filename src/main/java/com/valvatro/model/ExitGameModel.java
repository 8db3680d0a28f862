/*
 * Data holder with a nested DataBean that carries Title and Text strings, alongside a Revisable
 * flag.
 */
package com.valvatro.model;

public class ExitGameModel {

    /**
     * Starts as null, so callers must check it before reading Title or Text.
     */
    private DataBean Data;
    /**
     * Defaults to false until it is set.
     */
    private boolean Revisable;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public boolean isRevisable() {
        return Revisable;
    }

    public void setRevisable(boolean Revisable) {
        this.Revisable = Revisable;
    }

    public static class DataBean {

        private String Text;
        private String Title;

        public String getText() {
            return Text;
        }

        public void setText(String Text) {
            this.Text = Text;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }
    }
}
