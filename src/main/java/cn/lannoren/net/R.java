package cn.lannoren.net;

public final class R {
    private R() {

    }

    public static final class string {
        public static final int app_name = 2131623997;

        private string() {

        }
    }
}
