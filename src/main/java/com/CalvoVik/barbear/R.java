package com.CalvoVik.barbear;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int ad_banner_fundo=0x7f020000;
        public static final int ad_icon1=0x7f020001;
        public static final int ad_icon10=0x7f020002;
        public static final int ad_icon11=0x7f020003;
        public static final int ad_icon12=0x7f020004;
        public static final int ad_icon13=0x7f020005;
        public static final int ad_icon14=0x7f020006;
        public static final int ad_icon15=0x7f020007;
        public static final int ad_icon2=0x7f020008;
        public static final int ad_icon3=0x7f020009;
        public static final int ad_icon4=0x7f02000a;
        public static final int ad_icon5=0x7f02000b;
        public static final int ad_icon6=0x7f02000c;
        public static final int ad_icon7=0x7f02000d;
        public static final int ad_icon8=0x7f02000e;
        public static final int ad_icon9=0x7f02000f;
        public static final int adapatador13=0x7f020010;
        public static final int adapatador23=0x7f020011;
        public static final int bateria1=0x7f020012;
        public static final int bateria2=0x7f020013;
        public static final int bateria3=0x7f020014;
        public static final int bateria4=0x7f020015;
        public static final int botao_desligado=0x7f020016;
        public static final int botao_ligado=0x7f020017;
        public static final int dar_estrelas=0x7f020018;
        public static final int demosss=0x7f020019;
        public static final int f1=0x7f02001a;
        public static final int icon=0x7f02001b;
        public static final int iconb1=0x7f02001c;
        public static final int lamina=0x7f02001d;
        public static final int maquina=0x7f02001e;
    }
    public static final class id {
        public static final int adView111=0x7f070014;
        public static final int adView22=0x7f070019;
        public static final int adView333=0x7f07000d;
        public static final int anim_view=0x7f070018;
        public static final int button1=0x7f070013;
        public static final int button2=0x7f070015;
        public static final int dar_estrelinhas=0x7f070000;
        public static final int fundo=0x7f070010;
        public static final int imageButton1=0x7f07000f;
        public static final int imageButton2=0x7f07001a;
        public static final int imageView1=0x7f070001;
        public static final int linearLayout1=0x7f070002;
        public static final int linearLayout1_2=0x7f070006;
        public static final int linearLayout2=0x7f070012;
        public static final int my_ad_view1=0x7f07000e;
        public static final int my_ad_view2=0x7f070016;
        public static final int my_ad_view3=0x7f070017;
        public static final int ok=0x7f070011;
        public static final int radio1=0x7f070009;
        public static final int radio2=0x7f07000a;
        public static final int radio3=0x7f07000b;
        public static final int radio4=0x7f07000c;
        public static final int radioGroup1=0x7f070008;
        public static final int textView1=0x7f070003;
        public static final int textView2=0x7f070004;
        public static final int x1=0x7f070005;
        public static final int x2=0x7f070007;
    }
    public static final class layout {
        public static final int comfig=0x7f030000;
        public static final int demo=0x7f030001;
        public static final int intro_app2=0x7f030002;
        public static final int main2=0x7f030003;
    }
    public static final class raw {
        public static final int cortar1=0x7f040000;
        public static final int cortar2=0x7f040001;
        public static final int trabalhar1=0x7f040002;
        public static final int trabalhar2=0x7f040003;
    }
    public static final class string {
        public static final int aais_aplicÃµes=0x7f050002;
        public static final int abrir=0x7f050001;
        public static final int app_name=0x7f050000;
        public static final int desculpas=0x7f050007;
        public static final int dispara_por_proximidade=0x7f050003;
        public static final int dispara_por_proximidade_mais=0x7f050004;
        public static final int link1=0x7f050008;
        public static final int link10=0x7f05001a;
        public static final int link11=0x7f05001c;
        public static final int link12=0x7f05001e;
        public static final int link13=0x7f050020;
        public static final int link14=0x7f050022;
        public static final int link15=0x7f050024;
        public static final int link2=0x7f05000a;
        public static final int link3=0x7f05000c;
        public static final int link4=0x7f05000e;
        public static final int link5=0x7f050010;
        public static final int link6=0x7f050012;
        public static final int link7=0x7f050014;
        public static final int link8=0x7f050016;
        public static final int link9=0x7f050018;
        public static final int nome1=0x7f050009;
        public static final int nome10=0x7f05001b;
        public static final int nome11=0x7f05001d;
        public static final int nome12=0x7f05001f;
        public static final int nome13=0x7f050021;
        public static final int nome14=0x7f050023;
        public static final int nome15=0x7f050025;
        public static final int nome2=0x7f05000b;
        public static final int nome3=0x7f05000d;
        public static final int nome4=0x7f05000f;
        public static final int nome5=0x7f050011;
        public static final int nome6=0x7f050013;
        public static final int nome7=0x7f050015;
        public static final int nome8=0x7f050017;
        public static final int nome9=0x7f050019;
        public static final int vibrar=0x7f050005;
        public static final int vibrar_mais=0x7f050006;
    }
    public static final class style {
        public static final int AppTheme=0x7f060000;
    }
}
