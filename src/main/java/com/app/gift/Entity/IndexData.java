/*
 * Types the main index response. DataEntity, the Envelope's type argument, gathers several lists
 * at once: id-title records, navigation targets, a group-age-scene tree, a two-level role tree,
 * price options, special types and timed rows of items, plus its own nextpage and maintime. Some
 * nested types are reused elsewhere: SearchHotWord takes SpecialRaiderTypeEntity, and IndexAllData
 * subclasses NavEntity and SelectGroupEntity.
 */
package com.app.gift.Entity;

import java.util.List;

public class IndexData extends Envelope<IndexData.DataEntity> {
    /**
     * This is not a Page, although it declares its own nextpage and list, so code written for Page
     * cannot take it.
     */
    public static class DataEntity {
        private List<RaidertypeEntity> raidertype;
        private List<NavEntity> nav;
        private List<SelectGroupEntity> select_group;
        private List<IndexRoleEntity> index_role;
        private List<PriceWhereEntity> price_where;
        private List<SpecialRaiderTypeEntity> special_raidertype;
        /**
         * Left unset, nextpage reads as 0.
         */
        private int nextpage;
        private String maintime;
        private List<ListEntity> list;

        public List<RaidertypeEntity> getRaidertype() {
            return raidertype;
        }

        public List<NavEntity> getNav() {
            return nav;
        }

        public List<SelectGroupEntity> getSelect_group() {
            return select_group;
        }

        public List<IndexRoleEntity> getIndex_role() {
            return index_role;
        }

        public List<PriceWhereEntity> getPrice_where() {
            return price_where;
        }

        public List<SpecialRaiderTypeEntity> getSpecial_raidertype() {
            return special_raidertype;
        }

        public int getNextpage() {
            return nextpage;
        }

        public String getMaintime() {
            return maintime;
        }

        public List<ListEntity> getList() {
            return list;
        }

        /** An id with its title; the other id-title records of the index are this too. */
        public static class RaidertypeEntity {
            private String id;
            private String title;

            /**
             * RaidertypeEntity is one of the few records here with setters, so instances can also
             * be built in code. AgeEntity, ScenesEntity and SpecialRaiderTypeEntity inherit id,
             * title and both setters from it.
             */
            public void setId(String id) {
                this.id = id;
            }

            public String getId() {
                return id;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getTitle() {
                return title;
            }
        }

        /**
         * target_type and target_url are plain strings, and nothing here checks or maps the type.
         */
        public static class NavEntity {
            private String image_url;
            private String target_type;
            private String target_url;
            private String title;

            public String getImage_url() {
                return image_url;
            }

            public String getTarget_type() {
                return target_type;
            }

            public String getTarget_url() {
                return target_url;
            }

            public String getTitle() {
                return title;
            }
        }

        /**
         * Root of a three-level tree: a group holds ages, and each age holds scenes. Each age and
         * each scene gets its id and title from RaidertypeEntity.
         */
        public static class SelectGroupEntity {
            private String id;
            private String title;
            /**
             * sex is kept as text, not as a number or an enum.
             */
            private String sex;
            private List<AgeEntity> age;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getSex() {
                return sex;
            }

            public List<AgeEntity> getAge() {
                return age;
            }

            public static class AgeEntity extends RaidertypeEntity {
                private List<ScenesEntity> scenes;

                public List<ScenesEntity> getScenes() {
                    return scenes;
                }

                /**
                 * Adds no fields. Being a distinct type, a List of scenes and a List of ages have
                 * different element types.
                 */
                public static class ScenesEntity extends RaidertypeEntity {
                }
            }
        }

        /**
         * A two-level tree: each child carries index_title, pic_url and goid like its parent but
         * has no children list, so nesting stops at depth two.
         */
        public static class IndexRoleEntity {
            private String goid;
            private String index_title;
            private String pic_url;
            private List<ChildrenIndexRoleEntity> children_index_role;

            public String getGoid() {
                return goid;
            }

            public String getIndex_title() {
                return index_title;
            }

            public String getPic_url() {
                return pic_url;
            }

            public List<ChildrenIndexRoleEntity> getChildren_index_role() {
                return children_index_role;
            }

            public static class ChildrenIndexRoleEntity {
                private String index_title;
                private String pic_url;
                private String goid;

                public String getIndex_title() {
                    return index_title;
                }

                public String getPic_url() {
                    return pic_url;
                }

                public String getGoid() {
                    return goid;
                }
            }
        }

        public static class PriceWhereEntity {
            /**
             * id is an int here, while RaidertypeEntity's id is a String, so price options and
             * id-title records are not interchangeable.
             */
            private int id;
            private String title;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }
        }

        /**
         * Adds nothing to RaidertypeEntity; SearchHotWord uses this same type for its
         * special_raidertype list.
         */
        public static class SpecialRaiderTypeEntity extends RaidertypeEntity {
        }

        /**
         * showtime is a long here, and showdata is a list of lists, so items sit two levels deep.
         */
        public static class ListEntity {
            private long showtime;
            /**
             * Reach an item with getShowdata().get(i).get(j); an entry with 2 inner lists of 3
             * items holds 6 items.
             */
            private List<List<ShowdataEntity>> showdata;

            public long getShowtime() {
                return showtime;
            }

            public List<List<ShowdataEntity>> getShowdata() {
                return showdata;
            }

            /**
             * Unlike its other fields, showtime here has a setter and is a String, while the
             * enclosing ListEntity keeps its showtime as a long; nothing here copies one into the
             * other.
             */
            public static class ShowdataEntity {
                private String id;
                private String title;
                private String pic_url;
                private String promotion_price;
                private String from;
                private String go_url;
                /**
                 * Left unset, gift_type reads as 0.
                 */
                private int gift_type;
                private String showtime;

                public String getId() {
                    return id;
                }

                public String getTitle() {
                    return title;
                }

                public String getPic_url() {
                    return pic_url;
                }

                public String getPromotion_price() {
                    return promotion_price;
                }

                public String getFrom() {
                    return from;
                }

                public String getGo_url() {
                    return go_url;
                }

                public int getGift_type() {
                    return gift_type;
                }

                public void setShowtime(String showtime) {
                    this.showtime = showtime;
                }

                public String getShowtime() {
                    return showtime;
                }
            }
        }
    }
}
