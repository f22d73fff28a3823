/*
 * Models a configuration table as nested lists: each ConfigBean holds a Name, an Item and a list
 * of ModelExcessBean cells, and each cell pairs a Value with an Id. getName and getValue return ""
 * for null, while the list getters and getItem may return null.
 */
package com.sq.yipincar.bean;

import java.util.List;

public class CarModelConfig {

    private List<ConfigBean> config;

    public List<ConfigBean> getConfig() {
        return config;
    }

    public void setConfig(List<ConfigBean> config) {
        this.config = config;
    }

    public static class ConfigBean {

        /**
         * Field names start with capitals; a mapper that binds by field name, such as Gson by
         * default, looks for keys with that exact case, so renaming these fields changes what is
         * read.
         */
        private String Name;
        private String Item;

        public List<ModelExcessBean> getModelExcess() {
            return ModelExcess;
        }

        public void setModelExcess(List<ModelExcessBean> modelExcess) {
            ModelExcess = modelExcess;
        }

        private List<ModelExcessBean> ModelExcess;

        public String getName() {
            return Name ==null ? "" : Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getItem() {
            return Item;
        }

        public void setItem(String item) {
            Item = item;
        }

        public static class ModelExcessBean {
            private String Value;
            private int Id;

            public String getValue() {
                return Value ==null ? "" : Value;
            }

            public void setValue(String value) {
                Value = value;
            }

            public int getId() {
                return Id;
            }

            public void setId(int id) {
                Id = id;
            }
        }
    }
}
