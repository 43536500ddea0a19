# A small priced model in the engine stand-in's line format; the stand-in's pricer takes each
# product's price from the price= word of the component of that name (sbpcr.UseCFG).
productline Desktops
class Computer type=container
class Part
component Tower class=Computer description="Tower case" partNumber=TW-1 children=PowerUnit price=120.00
component PowerUnit class=Part description="Power unit" partNumber=PU-1 price=45.50
component Memory class=Part description="8GB memory" partNumber=ME-8 price=32.25
component Monitor class=Part description="24 inch monitor" partNumber=MO-24 list=true price=150
