package com.raldaren.orcania.NewGUI.EvoStar.Containers;
